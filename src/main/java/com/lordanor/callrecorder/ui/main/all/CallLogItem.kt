/*
 * Renders one recording entry as a swipeable FastAdapter row. A caller configures the item through
 * setData and setSwipeEnabled; on each bind, ViewHolder.bindView fills the icon, favorite, play
 * and text views from the RecordingLog, applies the swipe flag and replaces the SwipeLayout
 * listener. attachToWindow and detachFromWindow keep viewHolder on the holder currently on screen,
 * and a started swipe goes to the OnItemSwipeListener, which in AllFragment closes the previously
 * opened row.
 */
package com.lordanor.callrecorder.ui.main.all

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.daimajia.swipe.SwipeLayout
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.extinsions.showView
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.ui.main.swipe.OnItemSwipeListener

/**
 * A list row for one RecordingLog. setData sets the position and listener, and the SwipeLayout
 * callback onStartOpen hands that position to the listener.
 */
class CallLogItem : AbstractItem<CallLogItem.ViewHolder>() {

    /**
     * Optional; when null, bindView leaves all content views as the recycled holder last had them
     * and only sets the swipe state.
     */
    var recordingLog: RecordingLog? = null
    /**
     * Captured at setData time and never updated; a swiped row reports its current adapter
     * position instead.
     */
    var position = 0
    /**
     * Called through a safe call, so with a null listener swipe starts are simply not reported.
     */
    var listener: OnItemSwipeListener? = null
    /**
     * Non-null only while one of this item's holders is attached; detachFromWindow clears it only
     * when the detaching holder is the one stored here.
     */
    var viewHolder: ViewHolder? = null
    /**
     * Read on every bind, so a change made with setSwipeEnabled reaches the SwipeLayout only when
     * the row is bound again.
     */
    private var swipeable: Boolean = true

    /**
     * Must differ from the other item types in the same adapter, because FastAdapter uses it as
     * the RecyclerView view type when reusing holders.
     */
    override val type: Int
        get() = R.id.item_call_log

    /**
     * Overwrites all three fields, including with null, and returns this so calls can chain, e.g.
     * CallLogItem().setData(2, log, fragment).setSwipeEnabled(false).
     */
    fun setData(position: Int, recordingLog: RecordingLog?, listener: OnItemSwipeListener?): CallLogItem {
        this.recordingLog = recordingLog
        this.position = position
        this.listener = listener
        return this
    }

    fun setSwipeEnabled(swipeable: Boolean): CallLogItem {
        this.swipeable = swipeable
        return this
    }

    override val layoutRes: Int
        get() = R.layout.item_call_recording

    override fun attachToWindow(holder: ViewHolder) {
        super.attachToWindow(holder)
        // Stores the holder after the base class handles the attach; a later attach of another
        // holder simply replaces it.
        viewHolder = holder
    }

    override fun detachFromWindow(holder: ViewHolder) {
        super.detachFromWindow(holder)
        // The detached row's SwipeLayout is closed without animation. A change animation attaches
        // the item's new holder before the old one detaches, so only its own holder is forgotten.
        holder.itemView.findViewById<SwipeLayout>(R.id.swipe)?.close(false)
        if (viewHolder === holder) viewHolder = null
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * Looks up every child view with findViewById on each bind rather than caching references.
     */
    class ViewHolder(view: View) : FastAdapter.ViewHolder<CallLogItem>(view) {

        /**
         * The listener added by the last bind; a rebind replaces it, so a recycled row reports
         * only its current item.
         */
        private var swipeListener: SwipeLayout.SwipeListener? = null

        /**
         * Chooses the call-type icon by exact, case-sensitive match on recordingLog.type; any
         * other string, such as "WhatsApp" with capitals, falls to the ic_radio icon.
         */
        private fun setCallIcon(recordingLog: RecordingLog) {
            when (recordingLog.type) {
                "telegram" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.ic_telegram)
                "signal" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.ic_signal_messenger)
                "wechat" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.ic_wechat)
                "duo" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.ic_google_duo)
                "imo" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.ic_imo)
                "line" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.ic_zip_line)
                "hangouts" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.ic_google_hangouts)
                "messenger" -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.ic_messenger)
                "outgoing" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.ic_outgoing_call)
                "incoming" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.ic_incoming_call)
                "kakao" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.ic_kakao_talk)
                "skybe" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.ic_skype)
                "slack" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.ic_slack)
                "viber" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.ic_viber)
                "whatsapp" ->
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                        .setImageResource(R.drawable.ic_whatsapp)
                else -> itemView.findViewById<AppCompatImageView>(R.id.ivUserImage)
                    .setImageResource(R.drawable.ic_radio)
            }
        }

        override fun bindView(item: CallLogItem, payloads: List<Any>) {
            // A null recordingLog skips every content update below; only the swipe flag and
            // listener are still refreshed.
            item.recordingLog?.let {
                // When the row is selected, the trash icon replaces the call-type icon.
                if (item.isSelected) {
                    itemView.findViewById<AppCompatImageView>(R.id.ivUserImage).setImageResource(R.drawable.ic_delete2)
                } else {
                    setCallIcon(it)
                }
                // viewSpaceFeatures is set here and again by the file-path check below, which runs
                // last and wins. For example, a favorite with an empty path ends with the
                // spacer hidden.
                if (it.isFav) {
                    itemView.findViewById<View>(R.id.viewSpaceFeatures).showView()
                    itemView.findViewById<AppCompatImageView>(R.id.ivIsFav).showView()
                    itemView.findViewById<ImageView>(R.id.ivFav).setImageResource(R.drawable.ic_star)
                } else {
                    itemView.findViewById<View>(R.id.viewSpaceFeatures).hideView()
                    itemView.findViewById<AppCompatImageView>(R.id.ivIsFav).hideView()
                    itemView.findViewById<ImageView>(R.id.ivFav).setImageResource(R.drawable.ic_star_border)
                }
                // The play icon appears only for a non-empty path.
                if (it.path.isEmpty()) {
                    itemView.findViewById<AppCompatImageView>(R.id.ivPlay).hideView()
                    itemView.findViewById<View>(R.id.viewSpaceFeatures).hideView()
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.ivPlay).showView()
                    itemView.findViewById<View>(R.id.viewSpaceFeatures).showView()
                }
                // Left-to-right embedding marks keep the name readable in RTL layouts
                itemView.findViewById<AppCompatTextView>(R.id.tvUserName).text = "\u202A${it.name}\u202C"
                // Shows time and duration together, e.g. time "10:15" and duration "02:30" give
                // "10:15 (02:30)".
                itemView.findViewById<AppCompatTextView>(R.id.tvTime).text = "${it.time} (${it.duration})"
            }
            // Set on every bind, outside the null check, because a recycled holder otherwise keeps
            // the previous item's swipe setting.
            itemView.findViewById<SwipeLayout>(R.id.swipe).isSwipeEnabled = item.swipeable
            // Detaches the listener from this holder's previous bind before a new one is created
            // and added at the end of bindView.
            itemView.findViewById<SwipeLayout>(R.id.swipe).removeSwipeListener(swipeListener)
            // The listener captures this bind's item, so onStartOpen reports through that item's
            // listener; only onStartOpen does anything.
            swipeListener = object : SwipeLayout.SwipeListener {
                override fun onClose(layout: SwipeLayout?) {
                }

                override fun onHandRelease(layout: SwipeLayout?, leftOffset: Float, topOffset: Float) {}

                override fun onOpen(layout: SwipeLayout?) {}

                override fun onStartClose(layout: SwipeLayout?) {}

                override fun onStartOpen(layout: SwipeLayout?) {
                    // Sends the row's current adapter position, which stays right after rows
                    // above it are removed.
                    item.listener?.onItemSwipeStarted(bindingAdapterPosition)
                }

                override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {
                }

            }
            itemView.findViewById<SwipeLayout>(R.id.swipe).addSwipeListener(swipeListener)
        }

        /**
         * Nothing is released here; the SwipeLayout listener stays in place until the next
         * bindView removes it.
         */
        override fun unbindView(item: CallLogItem) {}
    }
}
