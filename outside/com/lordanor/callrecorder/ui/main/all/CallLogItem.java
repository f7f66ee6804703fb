package com.lordanor.callrecorder.ui.main.all;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.recorder.shared.ui.main.listener.SwipeListener;

import com.daimajia.swipe.SwipeLayout;
import com.mikepenz.fastadapter.FastAdapter;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.application.extinsions.ViewExtensionsKt;
import com.lordanor.callrecorder.data.local.db.RecordingLog;

import d.l.a.w.a;

import java.util.List;

/**
 * List row for one RecordingLog, with swipe reporting through CallLogSwipeListener.
 */
public final class CallLogItem extends a<CallLogItem.ViewHolder> {

    public boolean swipeEnabled = true;
    public SwipeListener swipeListener;
    public RecordingLog recordingLog;
    /**
     * Stored by withData and reported on swipe as-is; it is not re-read from the adapter, so it
     * must match the item's index in itemAdapter.
     */
    public int position;

    public final int typeId = R.id.item_call_log;
    public final int layoutId = 2131558542;

    /**
     * Non-null only between a() and g(); AllFragment reads it to reach the row's SwipeLayout.
     */
    public ViewHolder viewHolder;

    @Override
    public int getType() {
        return typeId;
    }

    @Override
    public int o() {
        return this.layoutId;
    }

    @Override
    public void a(ViewHolder holder) {
        super.a(holder);
        viewHolder = holder;
    }

    /**
     * Works on the stored viewHolder rather than the holder argument, so it must run before the
     * field is cleared below.
     */
    @Override
    public void g(ViewHolder holder) {
        super.g(holder);
        if(viewHolder != null){
            View view =  viewHolder.itemView;
            if (view != null) {
                SwipeLayout swipeLayout = view.findViewById(R.id.swipe);
                if (swipeLayout != null) {
                    swipeLayout.o(false);
                }
            }
        }
        viewHolder = null;
    }

    @Override
    public ViewHolder p(View v) {
        return new ViewHolder(v);
    }

    public final SwipeListener getSwipeListener() {
        return this.swipeListener;
    }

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

        /**
         * The RecordingLog is optional: with null, only the swipe handler below is set.
         */
        @Override
        public void bindView(CallLogItem item, List<? extends Object> payloads) {
            RecordingLog recordingLog = item.getRecordingLog();
            if (recordingLog != null) {
                // When f() is true the fixed image is used instead of the per-source icon from
                // setCallIcon.
                if (item.f()) {
                    ((AppCompatImageView) itemView.findViewById(R.id.ivUserImage)).setImageResource(2131230915);
                } else {
                    setCallIcon(recordingLog);
                }

                //favorite
                if (recordingLog.p()) {
                    ViewExtensionsKt.q(itemView.findViewById(R.id.viewSpaceFeatures));
                    ViewExtensionsKt.q((AppCompatImageView) itemView.findViewById(R.id.ivIsFav));
                    ((ImageView) itemView.findViewById(R.id.ivFav)).setImageResource(2131230983);
                } else {
                    ViewExtensionsKt.k(itemView.findViewById(R.id.viewSpaceFeatures));
                    ViewExtensionsKt.k((AppCompatImageView) itemView.findViewById(R.id.ivIsFav));
                    ((ImageView) itemView.findViewById(R.id.ivFav)).setImageResource(2131230984);
                }

                //record
                if (recordingLog.k().length() == 0) {
                    // Runs after the favourite block, so viewSpaceFeatures ends in the state set
                    // here, whatever the favourite branch chose.
                    ViewExtensionsKt.k((AppCompatImageView) itemView.findViewById(R.id.ivPlay));
                    ViewExtensionsKt.k(itemView.findViewById(R.id.viewSpaceFeatures));
                } else {
                    ViewExtensionsKt.q((AppCompatImageView) itemView.findViewById(R.id.ivPlay));
                    ViewExtensionsKt.q(itemView.findViewById(R.id.viewSpaceFeatures));
                }


                // the name is wrapped in left-to-right embedding marks
                ((AppCompatTextView) this.itemView.findViewById(R.id.tvUserName)).setText("\u202a" + recordingLog.h() + "\u202c");
                ((AppCompatTextView) this.itemView.findViewById(R.id.tvTime)).setText(recordingLog.m() + " (" + recordingLog.b() + ")");

            }

            ((SwipeLayout) itemView.findViewById(R.id.swipe)).l(new CallLogSwipeListener(item));
        }


        /**
         * Matching is exact and case-sensitive; any value not listed gets the default icon. n()
         * must not be null, because a switch on a null String throws.
         */
        private void setCallIcon(RecordingLog rl) {
            switch (rl.n()) {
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

        @Override
        public void unbindView(CallLogItem item) {
        }
    }

    /**
     * Returns this for chaining.
     */
    public final CallLogItem withSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        return this;
    }

    /**
     * position must be the index this item will have in the adapter, because AllFragment uses it
     * to find the row again.
     */
    public final CallLogItem withData(int position, RecordingLog recordingLog, SwipeListener swipeListener) {
        this.recordingLog = recordingLog;
        this.position = position;
        this.swipeListener = swipeListener;
        return this;
    }


}
