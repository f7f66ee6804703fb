/*
 * List row for one app in a FastAdapter list, showing the app's name and icon and dimming the row
 * when the app is not available. withAppData fills the item and returns it for chaining.
 * FastAdapter uses getType and getLayoutRes to choose and inflate the row, then creates the holder
 * with getViewHolder, and bindView copies the item's data into that view. Availability is kept in
 * this class's own selected field, which defaults to true, and not in the adapter's selection
 * state.
 */
package com.lordanor.callrecorder.ui.call;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.data.AppData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CallAppItem extends AbstractItem<CallAppItem.ViewHolder> {
    /**
     * Read through isAvailable and written by withAppData; the default of true means a freshly
     * created item draws at full opacity.
     */
    public boolean selected = true;
    public final int typeId = R.id.item_call_app;
    public final int layoutRes = R.layout.item_call_app;
    public AppData appData;

    public CallAppItem() {
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return typeId;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    /**
     * Requires non-null appData and overwrites both fields on every call, so reusing an item
     * replaces its data and its availability together.
     */
    public final CallAppItem withAppData(AppData appData, boolean selected) {
        Intrinsics.checkNotNullParameter(appData, "appData");
        this.appData = appData;
        this.selected = selected;
        return this;
    }

    public final AppData getAppData() {
        return this.appData;
    }

    public final boolean isAvailable() {
        return selected;
    }

    public static final class ViewHolder extends FastAdapter.ViewHolder<CallAppItem> {

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        @Override
        public void bindView(CallAppItem item, List<?> payloads) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(payloads, "payloads");

            AppData appData = item.getAppData();
            if (appData != null) {
                // Unavailable apps stay in the list but are dimmed to 20% opacity.
                float alpha = 1.0f;
                if (!item.isAvailable()) {
                    alpha = 0.2f;
                }
                // Example: withAppData(app, false) makes isAvailable() false, so the row is drawn
                // at alpha 0.2; withAppData(app, true) gives 1.0.
                itemView.setAlpha(alpha);
                ((AppCompatTextView)this.itemView.findViewById(R.id.tvAppName)).setText(appData.getName());
                ((AppCompatImageView)this.itemView.findViewById(R.id.ivAppImage)).setImageResource(appData.getIcon());
            }

        }

        @Override
        public void unbindView(CallAppItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

        }
    }
}
