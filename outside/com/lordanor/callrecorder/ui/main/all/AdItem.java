package com.lordanor.callrecorder.ui.main.all;

import android.view.View;
import android.widget.FrameLayout;

import com.mikepenz.fastadapter.FastAdapter;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.application.extinsions.ViewExtensionsKt;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * List item that holds the ad container.
 */
public final class AdItem extends AbstractItem<AdItem.ViewHolder> {

    /**
     * Set by attachToWindow() and cleared by detachFromWindow(), so it is non-null only between
     * those two calls.
     */
    public ViewHolder viewHolder;

    public final int typeId = R.id.item_ad;
    public final int layoutId = 2131558540;

    @Override
    public int getType() {
        return typeId;
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @Override
    public void attachToWindow(ViewHolder holder) {
        super.attachToWindow(holder);
        viewHolder = holder;
    }

    @Override
    public void detachFromWindow(ViewHolder holder) {
        super.detachFromWindow(holder);
        viewHolder = null;
    }


    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }


    public static final class ViewHolder extends FastAdapter.ViewHolder<AdItem> {

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Runs on every bind, so the ad frame is passed to ViewExtensionsKt.addAdBanner each time a
         * holder is reused for this item.
         */
        @Override
        public void bindView(AdItem item, List<? extends Object> payloads) {
            FrameLayout frameLayout = itemView.findViewById(R.id.adView);
            ViewExtensionsKt.addAdBanner(frameLayout);
        }

        @Override
        public void unbindView(AdItem item) {
        }
    }
}
