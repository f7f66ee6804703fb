package com.lordanor.callrecorder.ui.main.all

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.daimajia.swipe.SwipeLayout
import com.mikepenz.fastadapter.FastAdapter
import com.recorder.app.ui.list.swipe.OnItemSwipeListener
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.extinsions.showView
import com.lordanor.callrecorder.data.local.db.RecordingLog
import d.l.a.w.a

/**
 * A list row for one RecordingLog. withData sets the position and listener, and the SwipeLayout
 * callback e hands that position to the listener.
 */
class CallLogItem : a<CallLogItem.ViewHolder>() {

    var recordingLog: RecordingLog? = null
    /**
     * Captured at withData time and never updated, although the fragment treats it as an adapter
     * position.
     */
    var position = 0
    var listener: OnItemSwipeListener? = null
    var boundHolder: ViewHolder? = null
    private var swipeable: Boolean = true

    override val type: Int
        get() = R.id.item_callLogItem

    fun withData(position: Int, recordingLog: RecordingLog?, listener: OnItemSwipeListener?): CallLogItem {
        this.recordingLog = recordingLog
        this.position = position
        this.listener = listener
        return this
    }

    fun withSwipeable(swipeable: Boolean): CallLogItem {
        this.swipeable = swipeable
        return this
    }

    override fun o(): Int {
        return R.layout.item_callog_log
    }

    override fun a(holder: ViewHolder) {
        super.a(holder)
        boundHolder = holder
    }

    override fun g(holder: ViewHolder) {
        super.g(holder)
        // The row's SwipeLayout gets o(false) while the holder is still reachable. After the next
        // line, the item no longer points at any view.
        boundHolder?.itemView?.findViewById<SwipeLayout>(R.id.swipe)?.o(false)
        boundHolder = null
    }

    override fun p(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<CallLogItem>(view) {

        private fun setCallIcon(recordingLog: RecordingLog) {
            // Matching is exact and case-sensitive, and any value not listed falls to the generic
            // "all" icon.
            when (recordingLog.callType) {
                "telegram" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.telegram)
                "signal" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.signal)
                "wechat" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.wechat)
                "duo" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.duo)
                "imo" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.imo)
                "line" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.line)
                "hangouts" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.hangouts)
                "messenger" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.messenger)
                "outgoing" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.outgoing)
                "incoming" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.incoming)
                "kakao" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.talk)
                "skybe" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.skype)
                "slack" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.slack)
                "viber" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.viber)
                "whatsapp" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.whatsapp)
                else -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.all)
            }
        }

        override fun bindView(item: CallLogItem, payloads: List<Any>) {
            // With no recordingLog, the content views keep whatever the reused view last showed,
            // and only the swipe listener below is set.
            item.recordingLog?.let {
                // When f() is true, the trash icon replaces the call-type icon.
                if (item.f()) {
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage).setImageResource(R.drawable.ic_trash_white)
                } else {
                    setCallIcon(it)
                }
                // viewSpaceFeatures is set here and again by the file-path check below, which runs
                // last and wins. For example, a favorite with an empty filePath ends with the
                // spacer hidden.
                if (it.isFavorite) {
                    itemView.findViewById<View>(R.id.viewSpaceFeatures).showView()
                    itemView.findViewById<AppCompatImageView>(R.id.ivIsFav).showView()
                    itemView.findViewById<ImageView>(R.id.ivFav).setImageResource(R.drawable.star_solid)
                } else {
                    itemView.findViewById<View>(R.id.viewSpaceFeatures).hideView()
                    itemView.findViewById<AppCompatImageView>(R.id.ivIsFav).hideView()
                    itemView.findViewById<ImageView>(R.id.ivFav).setImageResource(R.drawable.star_empty)
                }
                // With no file path the play icon is hidden.
                if (it.filePath.isEmpty()) {
                    itemView.findViewById<AppCompatImageView>(R.id.ivPlay).hideView()
                    itemView.findViewById<View>(R.id.viewSpaceFeatures).hideView()
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.ivPlay).showView()
                    itemView.findViewById<View>(R.id.viewSpaceFeatures).showView()
                }
                // Left-to-right embedding marks keep the name readable in RTL layouts
                itemView.findViewById<AppCompatTextView>(R.id.tvUserName).text = "\u202A${it.userName}\u202C"
                itemView.findViewById<AppCompatTextView>(R.id.tvTime).text = "${it.time} (${it.duration})"
            }
            itemView.findViewById<SwipeLayout>(R.id.swipe).l(object : SwipeLayout.m_2 {
                override fun a(layout: SwipeLayout?) {
                }

                override fun b(layout: SwipeLayout?, leftOffset: Float, topOffset: Float) {}

                override fun c(layout: SwipeLayout?) {}

                override fun d(layout: SwipeLayout?) {}

                override fun e(layout: SwipeLayout?) {
                    // Sends the position stored by withData, not the row's current adapter
                    // position.
                    item.listener?.onItemSwipeListener(item.position)
                }

                override fun f(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {
                }

            })
        }

        override fun unbindView(item: CallLogItem) {}
    }
}
