/*
 * An item with no data: it inflates item_padding_a and its ViewHolder binds and unbinds nothing,
 * so it only adds the layout's space; AllFragment puts it first in the list.
 */
package com.lordanor.callrecorder.ui.main.all

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.lordanor.callrecorder.R
import com.mikepenz.fastadapter.items.AbstractItem

class PaddingItem : AbstractItem<PaddingItem.ViewHolder>() {

    override val type: Int
        get() = R.id.item_padding

    override val layoutRes: Int
        get() = R.layout.item_padding_a

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<PaddingItem>(view) {

        override fun bindView(item: PaddingItem, payloads: List<Any>) {}

        override fun unbindView(item: PaddingItem) {}
    }
}
