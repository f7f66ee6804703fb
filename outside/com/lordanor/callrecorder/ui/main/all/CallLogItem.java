/*
 * Represents one recorded call in the recordings list and binds a RecordingLog into the row
 * layout. withData sets the log, the row position and the swipe listener. bindView picks the call
 * icon, shows or hides the favourite and play views, fills the name and time text, and attaches a
 * CallLogSwipeListener to the row's SwipeLayout. attachToWindow and detachFromWindow track the
 * current holder so AllFragment can close an open row.
 */
package com.lordanor.callrecorder.ui.main.all;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lordanor.callrecorder.ui.main.swipe.OnItemSwipeListener;

import com.daimajia.swipe.SwipeLayout;
import com.mikepenz.fastadapter.FastAdapter;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.application.extinsions.ViewExtensionsKt;
import com.lordanor.callrecorder.data.local.db.RecordingLog;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class CallLogItem extends AbstractItem<CallLogItem.ViewHolder> {

    public boolean swipeEnabled = true;
    /**
     * Receives onItemSwipeStarted when the row starts to open; when it is null,
     * CallLogSwipeListener reports nothing.
     */
    public OnItemSwipeListener swipeListener;
    public RecordingLog recordingLog;
    /**
     * Passed to the swipe listener unchanged; AllFragment treats it as an index into its
     * ItemAdapter, so it has to match the item's place in that list.
     */
    public int position;

    public final int typeId = R.id.item_call_log;
    public final int layoutId = 2131558542;

    /**
     * Non-null only between attachToWindow() and detachFromWindow(); AllFragment reads it to reach
     * the row's SwipeLayout.
     */
    public ViewHolder viewHolder;

    @Override
    public int getType() {
        return typeId;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public void attachToWindow(ViewHolder holder) {
        super.attachToWindow(holder);
        viewHolder = holder;
    }

    @Override
    public void detachFromWindow(ViewHolder holder) {
        super.detachFromWindow(holder);
        // Closing without animation means a recycled holder does not carry this row's open state
        // to another item. viewHolder is cleared afterwards, so getViewHolder returns null for a
        // detached row.
        if(viewHolder != null){
            View view =  viewHolder.itemView;
            if (view != null) {
                SwipeLayout swipeLayout = view.findViewById(R.id.swipe);
                if (swipeLayout != null) {
                    swipeLayout.close(false);
                }
            }
        }
        viewHolder = null;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public final OnItemSwipeListener getSwipeListener() {
        return this.swipeListener;
    }

    /**
     * Returns null while the row is detached, so callers have to null-check it, as AllFragment
     * does.
     */
    public final ViewHolder getViewHolder() {
        return viewHolder;
    }

    public final int getPosition() {
        return this.position;
    }

    public final RecordingLog getRecordingLog() {
        return this.recordingLog;
    }


    public static final class ViewHolder extends FastAdapter.ViewHolder<CallLogItem> {

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindView(CallLogItem item, List<? extends Object> payloads) {
            RecordingLog recordingLog = item.getRecordingLog();
            // With a null log, the text, icons and visibility keep whatever an earlier bind of
            // this holder set; only the swipe listener is added.
            if (recordingLog != null) {
                // When isSelected() is true the fixed image is used instead of the per-source
                // icon from setCallIcon.
                if (item.isSelected()) {
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230915);
                } else {
                    setCallIcon(recordingLog);
                }

                //favorite
                if (recordingLog.isFav()) {
                    // A favourite shows the ivIsFav badge and the spacer and swaps the ivFav
                    // image; a non-favourite hides both and uses the other image.
                    ViewExtensionsKt.showView(itemView.findViewById(R.id.viewSpaceFeatures));
                    ViewExtensionsKt.showView((AppCompatImageView) itemView.findViewById(R.id.ivIsFav));
                    ((ImageView) itemView.findViewById(R.id.ivFav)).setImageResource(2131230983);
                } else {
                    ViewExtensionsKt.hideView(itemView.findViewById(R.id.viewSpaceFeatures));
                    ViewExtensionsKt.hideView((AppCompatImageView) itemView.findViewById(R.id.ivIsFav));
                    ((ImageView) itemView.findViewById(R.id.ivFav)).setImageResource(2131230984);
                }

                //record
                if (recordingLog.getPath().length() == 0) {
                    // This block runs after the favourite block and also sets viewSpaceFeatures,
                    // so the path decides the spacer. A favourite with an empty path ends with the
                    // spacer hidden, and a non-favourite with a path ends with it shown. getPath()
                    // must be non-null, since length() is called on it.
                    ViewExtensionsKt.hideView((AppCompatImageView) itemView.findViewById(R.id.ivPlay));
                    ViewExtensionsKt.hideView(itemView.findViewById(R.id.viewSpaceFeatures));
                } else {
                    ViewExtensionsKt.showView((AppCompatImageView) itemView.findViewById(R.id.ivPlay));
                    ViewExtensionsKt.showView(itemView.findViewById(R.id.viewSpaceFeatures));
                }


                // the name is wrapped in left-to-right embedding marks
                ((AppCompatTextView) this.itemView.findViewById(R.id.tvUserName)).setText("\u202a" + recordingLog.getName() + "\u202c");
                ((AppCompatTextView) this.itemView.findViewById(R.id.tvTime)).setText(recordingLog.getTime() + " (" + recordingLog.getDuration() + ")");

            }

            ((SwipeLayout) itemView.findViewById(R.id.swipe)).addSwipeListener(new CallLogSwipeListener(item));
        }


        /**
         * Matching is exact and case-sensitive; any value not listed gets the default icon.
         * getType() must not be null, because a switch on a null String throws.
         */
        private void setCallIcon(RecordingLog rl) {
            switch (rl.getType()) {
                default:
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230969);
                    break;

                case "whatsapp":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230994);
                    break;
                case "signal":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230980);
                    break;

                case "telegram":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230987);
                    break;

                case "imo":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230936);
                    break;

                case "duo":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230934);
                    break;

                case "outgoing":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230961);
                    break;

                case "incoming":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230938);
                    break;

                case "messenger":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230952);
                    break;

                case "viber":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230991);
                    break;

                case "hangouts":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230935);
                    break;

                case "wechat":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230993);
                    break;

                case "kakao":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230941);
                    break;

                case "skybe":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230981);
                    break;
                case "line":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230997);
                    break;

                case "slack":
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230982);
                    break;

            }
        }

        /**
         * Leaves the row's views and the SwipeLayout listeners added by bindView in place; each
         * bind adds one more CallLogSwipeListener.
         */
        @Override
        public void unbindView(CallLogItem item) {
        }
    }

    /**
     * Only stores the flag and returns this for chaining.
     */
    public final CallLogItem withSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        return this;
    }

    /**
     * Stores the values that bindView and CallLogSwipeListener read, and returns this so items can
     * be built in one chain. Nothing is drawn until the adapter binds the row.
     */
    public final CallLogItem withData(int position, RecordingLog recordingLog, OnItemSwipeListener swipeListener) {
        this.recordingLog = recordingLog;
        this.position = position;
        this.swipeListener = swipeListener;
        return this;
    }


}
