/*
 * Shows one app as a selectable FastAdapter list row with its name, icon and a check or uncheck
 * image. Callers fill an item through bindAppData, which returns the item itself so it can be
 * chained. The ViewHolder reads the item's state on each bind and writes it into the recycled row
 * views.
 */
package com.lordanor.callrecorder.ui.selectApps

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.extinsions.showView
import com.lordanor.callrecorder.data.AppData

/**
 * active marks a row as toggleable; the inherited isSelected holds its checked state. The two
 * flags are independent.
 */
class SelectAppItem : AbstractItem<SelectAppItem.ViewHolder>() {
    /**
     * When null, bindView changes nothing, so a recycled row keeps the views of its previous item.
     */
    var appData: AppData? = null
    var active: Boolean = true
    override val type: Int = R.id.item_select_app
    override val layoutRes: Int = R.layout.item_select_call_app

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * Sets all three fields at once, so a reused item carries no state from an earlier bind.
     */
    fun bindAppData(appData: AppData, active: Boolean, checked: Boolean): SelectAppItem {
        this.appData = appData
        this.active = active
        this.isSelected = checked
        return this
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<SelectAppItem>(view) {
        override fun bindView(item: SelectAppItem, payloads: List<Any>) {
            val data = item.appData
            if (data != null) {

                // An inactive row is drawn at 20% opacity with its checkbox hidden.
                if (item.active) {
                    itemView.alpha = 1.0F
                    itemView.findViewById<AppCompatImageView>(R.id.checkbox).showView()
                } else {
                    itemView.alpha = 0.2F
                    itemView.findViewById<AppCompatImageView>(R.id.checkbox).hideView()
                }
                // The image follows isSelected even when the checkbox is hidden, so it is already
                // correct if the row becomes active.
                if (item.isSelected) {
                    itemView.findViewById<AppCompatImageView>(R.id.checkbox).setImageResource(R.drawable.ic_check)
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.checkbox).setImageResource(R.drawable.ic_uncheck)
                }
                itemView.findViewById<AppCompatTextView>(R.id.tvAppName).text = data.name
                itemView.findViewById<AppCompatImageView>(R.id.ivAppImage).setImageResource(data.icon)
            }
        }

        /**
         * Left empty because bindView rewrites every view it touches whenever appData is set.
         */
        override fun unbindView(item: SelectAppItem) {
        }
    }
}
