package com.lordanor.callrecorder.ui.main.all;

import android.view.View;
import android.widget.FrameLayout;

import com.mikepenz.fastadapter.FastAdapter;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.application.extinsions.ViewExtensionsKt;

import d.l.a.w.a;

import java.util.List;

/**
 * List item that holds the ad container.
 */
public final class AdItem extends a<AdItem.ViewHolder> {

    /**
     * Set by a() and cleared by g(), so it is non-null only between those two calls.
     */
    public ViewHolder viewHolder;

    public final int typeId = R.id.item_ad;
    public final int layoutId = 2131558540;

    @Override
    public int getType() {
        return typeId;
    }

    @Override
    public int o() {
        return layoutId;
    }

    @Override
    public void a(ViewHolder holder) {
        super.a(holder);
        viewHolder = holder;
    }

    @Override
    public void g(ViewHolder holder) {
        super.g(holder);
        viewHolder = null;
    }


    @Override
    public ViewHolder p(View v) {
        return new ViewHolder(v);
    }


    public static final class ViewHolder extends FastAdapter.ViewHolder<AdItem> {

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Runs on every bind, so the ad frame is passed to ViewExtensionsKt.i each time a holder
         * is reused for this item.
         */
        @Override
        public void bindView(AdItem item, List<? extends Object> payloads) {
            FrameLayout frameLayout = itemView.findViewById(R.id.adView);
            ViewExtensionsKt.i(frameLayout);
        }

        @Override
        public void unbindView(AdItem item) {
        }
    }
}
