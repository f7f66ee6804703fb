/*
 * Implements MainActivity.NotifyListener by acting directly on the activity's binding, adapters
 * and its two recording lists, allRecordingsLog and filteredList. removeItem and updateItem keep
 * those lists and the FastAdapter rows matched by the item at the given position. reloadRecordings
 * re-queries the log on the UI thread and can then open the player for a saved recording.
 */
package com.lordanor.callrecorder.ui.main

import com.lordanor.callrecorder.application.extinsions.lockToolbarAndShowFab
import com.lordanor.callrecorder.application.extinsions.showView
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.ui.main.all.CallLogItem

class CallLogListener(private val activity: MainActivity) : MainActivity.NotifyListener {
    override fun setSearchText(query: String) {
        activity.binding.etSearch.setText(query)
    }

    override fun onCallTypeSelected(callType: String, phoneNumber: String) {
        activity.handleCallAction(callType, phoneNumber)
    }

    /**
     * Both list removals read the item through fastAdapter.getItem(position), so they must run
     * before itemAdapter.remove shifts the rows. An IllegalArgumentException or
     * NullPointerException anywhere here ends the method quietly, possibly after only some steps
     * have run.
     */
    override fun removeItem(position: Int) {
        try {
            (activity.allRecordingsLog as MutableList<RecordingLog>?)?.remove((activity.fastAdapter.getItem(position) as CallLogItem).recordingLog)
            (activity.filteredList as MutableList<RecordingLog>?)?.remove((activity.fastAdapter.getItem(position) as CallLogItem).recordingLog)
            activity.itemAdapter.remove(position)
            activity.fastAdapter.notifyItemRemoved(position)
            // Once the full list is empty, both lists are set to null, the collapsing-toolbar
            // offset listener is detached, the toolbar is locked with the call FAB shown, and the
            // empty layout appears.
            if (activity.allRecordingsLog?.isEmpty() == true) {
                activity.changeEmptyDesc()
                activity.allRecordingsLog = null
                activity.filteredList = null
                activity.binding.appBarLayout
                    .removeOnOffsetChangedListener(activity.onOffsetChangedListener)
                activity.binding.collapsToolbar.lockToolbarAndShowFab(activity.binding.fabCall)
                activity.binding.lnEmpty.showView()
            }
        } catch (ignored: IllegalArgumentException) {
        } catch (ignored: NullPointerException) {
        }
    }

    override fun reloadRecordings(savedLog: RecordingLog?) {
        activity.runOnUiThread { openPlayerAndReload(activity, savedLog) }
    }

    override fun updateItem(position: Int, savedLog: RecordingLog) {
        // Returns without changes if there is no item at position.
        val item = activity.fastAdapter.getItem(position) as CallLogItem? ?: return
        item.setData(position, savedLog, activity)
        // Only isFav and name are copied into the matching entries, found by id, in both lists;
        // other fields keep their old values.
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
            // A startDate of 0 selects the unfiltered getCallLog(true); any other value reloads
            // through the date filter.
            if (activity.startDate == 0L) {
                activity.getCallLog(true)
            } else {
                activity.getCallLogFilteredByDate()
            }
            // The player opens only when a saved log was passed in.
            savedLog?.let { activity.showPlayerDialog(it, 0) }
        }
    }
}
