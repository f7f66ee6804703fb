package com.lordanor.callrecorder.ui.main.all

import android.view.View
import android.widget.FrameLayout
import com.mikepenz.fastadapter.FastAdapter
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.addAdBanner
import d.l.a.w.a

class AdItem : a<AdItem.ViewHolder>() {

    /**
     * Set in a(holder) and nulled in g(holder), so it is non-null only between those two calls.
     */
    var boundHolder: ViewHolder? = null

    override val type: Int
        get() = R.id.item_add_ad

    override fun o(): Int {
        return R.layout.item_ad_a
    }

    override fun a(holder: ViewHolder) {
        super.a(holder)
        boundHolder = holder
    }

    override fun g(holder: ViewHolder) {
        super.g(holder)
        boundHolder = null
    }

    override fun p(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<AdItem>(view) {

        override fun bindView(item: AdItem, payloads: List<Any>) {
            val adView = itemView.findViewById<FrameLayout>(R.id.adView)
            // A banner is added to the adView container on every bind.
            adView.addAdBanner()
        }

        override fun unbindView(item: AdItem) {}
    }

}
