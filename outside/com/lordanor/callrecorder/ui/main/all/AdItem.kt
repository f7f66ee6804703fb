/*
 * A FastAdapter row that shows an ad banner: getViewHolder wraps the item_ad_a layout,
 * ViewHolder.bindView places the banner into its adView frame, and the attach and detach hooks
 * keep boundHolder on the holder currently on screen.
 */
package com.lordanor.callrecorder.ui.main.all

import android.view.View
import android.widget.FrameLayout
import com.mikepenz.fastadapter.FastAdapter
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.addAdBanner
import com.mikepenz.fastadapter.items.AbstractItem

class AdItem : AbstractItem<AdItem.ViewHolder>() {

    /**
     * Set in attachToWindow(holder) and nulled in detachFromWindow(holder), so it is non-null only
     * between those two calls.
     */
    var boundHolder: ViewHolder? = null

    /**
     * FastAdapter uses this id as the RecyclerView view type, so it must not collide with other
     * item types in the same adapter.
     */
    override val type: Int
        get() = R.id.item_add_ad

    override val layoutRes: Int
        get() = R.layout.item_ad_a

    override fun attachToWindow(holder: ViewHolder) {
        super.attachToWindow(holder)
        boundHolder = holder
    }

    override fun detachFromWindow(holder: ViewHolder) {
        super.detachFromWindow(holder)
        boundHolder = null
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<AdItem>(view) {

        override fun bindView(item: AdItem, payloads: List<Any>) {
            val adView = itemView.findViewById<FrameLayout>(R.id.adView)
            // Runs on every bind, including when a recycled holder is bound again.
            adView.addAdBanner()
        }

        override fun unbindView(item: AdItem) {}
    }

}
