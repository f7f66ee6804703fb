/*
 * A row that carries no data: its ViewHolder binds and unbinds nothing, so only the layout from
 * getLayoutRes appears, under the item_padding view type. AllFragment adds one as the first entry
 * of the list.
 */
package com.lordanor.callrecorder.ui.main.all;

import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.lordanor.callrecorder.R;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class PaddingItem extends AbstractItem<PaddingItem.ViewHolder> {


    public final int typeId = R.id.item_padding;
    public final int layoutId = 2131558547;

    @Override
    public int getType() {
        return typeId;
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }


    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public static final class ViewHolder extends FastAdapter.ViewHolder<PaddingItem> {

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Nothing to bind, since the item holds no fields.
         */
        @Override
        public void bindView(PaddingItem item, List<? extends Object> payloads) {
        }

        @Override
        public void unbindView(PaddingItem item) {
        }
    }
}
