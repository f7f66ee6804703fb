/*
 * A FastAdapter row for one AppData entry. setupItem stores the app, an active flag and the
 * selected state, and the nested ViewHolder reads them in bindView. From these it sets the row's
 * alpha, shows or hides the checkbox, chooses the checkbox image and fills in the name and icon.
 * getType and getLayoutRes return the fixed view type and layout that the adapter uses to create
 * and recycle rows.
 */
package com.lordanor.callrecorder.ui.selectApps;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.application.extinsions.ViewExtensionsKt;
import com.lordanor.callrecorder.data.AppData;

import java.util.List;

public final class SelectAppItem extends AbstractItem<SelectAppItem.ViewHolder> {

    public AppData appData;
    /**
     * Defaults to true until setupItem overwrites it.
     */
    public boolean active = true;
    public final int viewType = R.id.item_select_apps;
    public final int layoutRes = 2131558548;



    @Override
    public int getType() {
        return this.viewType;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    public final AppData getAppData() {
        return this.appData;
    }

    @Override
    public SelectAppItem.ViewHolder getViewHolder(View v) {
        return new SelectAppItem.ViewHolder(v);
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * Returns this so construction and setup can be chained; the third argument becomes the
     * adapter's selected state, which bindView shows as the checkbox image.
     */
    public final SelectAppItem setupItem(AppData appData, boolean activeItem, boolean selectable) {
        this.appData = appData;
        active = activeItem;
        this.setSelected(selectable);


        return this;
    }


    public static final class ViewHolder extends FastAdapter.ViewHolder<SelectAppItem> {
        @Override
        public void bindView(SelectAppItem item, List<? extends Object> payloads) {
            AppData appData = item.getAppData();
            // With no AppData the views are left untouched, so a recycled row keeps the previous
            // item's content.
            if (appData != null) {

                // Both branches set alpha and checkbox visibility explicitly: recycled views keep
                // whatever was last set, so an active row must be reset to 1.
                if (item.isActive()) {
                    this.itemView.setAlpha(1);
                    ViewExtensionsKt.show(this.itemView.findViewById(R.id.checkbox));
                }
                else {
                    this.itemView.setAlpha(0.2f);
                    ViewExtensionsKt.hide(this.itemView.findViewById(R.id.checkbox));
                }


                if (item.isSelected()) {
                    ((AppCompatImageView) this.itemView.findViewById(R.id.checkbox)).setImageResource(2131230909);
                } else {
                    ((AppCompatImageView) this.itemView.findViewById(R.id.checkbox)).setImageResource(2131230989);
                }

                ((AppCompatTextView)this.itemView.findViewById(R.id.tvAppName)).setText(appData.getName());
                ((AppCompatImageView)this.itemView.findViewById(R.id.ivAppImage)).setImageResource(appData.getIconRes());
            }

        }

        @Override
        public void unbindView(SelectAppItem item) {
        }

        public ViewHolder(View view) {
            super(view);
        }
    }
}
