package com.lordanor.callrecorder.ui.main

import calllog.CallLogItem
import com.lordanor.callrecorder.application.extinsions.makeVisible
import com.lordanor.callrecorder.application.extinsions.resetToolbarAndFab
import com.lordanor.callrecorder.data.local.db.RecordingLog

class CallLogListener(private val activity: MainActivity) : MainActivity.RecordingCallbacks {
    override fun onIncomingCall(query: String) {
        activity.binding.etSearch.setText(query)
    }

    override fun onCallStateChanged(callType: String, phoneNumber: String) {
        activity.handleCallAction(callType, phoneNumber)
    }

    override fun onPositionRemoved(position: Int) {
        try {
            // The item is read at position before itemAdapter.remove, because after removal that
            // position holds the next row.
            activity.allRecordingsLog?.remove((activity.fastAdapter.getItem(position) as CallLogItem).recordingLog)
            activity.filteredList?.remove((activity.fastAdapter.getItem(position) as CallLogItem).recordingLog)
            activity.itemAdapter.remove(position)
            activity.fastAdapter.notifyItemRemoved(position)
            // Emptiness is judged by allRecordingsLog, not the adapter. When it is empty, both
            // cached lists become null.
            if (activity.allRecordingsLog?.isEmpty() == true) {
                activity.changeEmptyDesc()
                activity.allRecordingsLog = null
                activity.filteredList = null
                activity.binding.appBarLayout
                    .removeOnOffsetChangedListener(activity.onOffsetChangedListener)
                resetToolbarAndFab(activity.binding.collapsToolbar, activity.binding.fabCall)
                makeVisible(activity.binding.lnEmpty)
            }
        } catch (ignored: IllegalArgumentException) {
        } catch (ignored: NullPointerException) {
        }
    }

    override fun onRecordingSaved(savedLog: RecordingLog?) {
        activity.runOnUiThread { openPlayerAndReload(activity, savedLog) }
    }

    override fun onRecordingUpdatedAt(position: Int, savedLog: RecordingLog) {
        // Returns with nothing changed when no item exists at position.
        val item = activity.fastAdapter.getItem(position) as CallLogItem? ?: return
        item.updateLog(position, savedLog, activity)
        // Only isFav and name are copied into the cached lists, and other fields keep their old
        // values.
        activity.allRecordingsLog?.find { it.id == savedLog.id }?.apply {
            isFav = savedLog.isFav
            name = savedLog.name
        }
        activity.filteredList?.find { it.id == savedLog.id }?.apply {
            isFav = savedLog.isFav
            name = savedLog.name
        }
        activity.fastAdapter.notifyItemChanged(position)
    }

    companion object {
        fun openPlayerAndReload(activity: MainActivity, savedLog: RecordingLog?) {
            reloadAndShowPlayer(activity, savedLog)
        }

        fun reloadAndShowPlayer(activity: MainActivity, savedLog: RecordingLog?) {
            // A startDate of 0 reloads the whole log, and any other value reloads it filtered by
            // date.
            if (activity.startDate == 0L) {
                activity.getCallLog(true)
            } else {
                activity.getCallLogFilteredByDate()
            }
            // The player dialog opens only when a saved log is given.
            savedLog?.let { activity.showPlayerDialog(it, 0) }
        }
    }
}
