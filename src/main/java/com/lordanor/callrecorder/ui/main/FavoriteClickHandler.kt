/*
 * Handles taps on a row's ivFav icon by toggling that recording's favourite flag. The tap starts a
 * Completable on the io scheduler that writes the flipped flag to the database, re-reads the row
 * and copies the stored flag into filteredList and allRecordingsLog. The row is then rebound on
 * the UI thread. On tab 5 the row is also removed, and the empty state is shown once the adapter
 * has no items left.
 */
package com.lordanor.callrecorder.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.lockToolbarAndShowFab
import com.lordanor.callrecorder.application.extinsions.showView
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.ui.main.all.CallLogItem
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Toggles a recording's favourite flag when its favourite icon is tapped.
class FavoriteClickHandler(private val activity: MainActivity) : ClickEventHook<CallLogItem>() {
    companion object {
        /**
         * Must run on the UI thread, because it touches adapters and views. The row is rebound
         * with the re-read log rather than with the stale in-memory one.
         */
        fun applyFavoriteUpdate(
            item: CallLogItem,
            position: Int,
            freshLog: RecordingLog?,
            activity: MainActivity,
            fastAdapter: FastAdapter<CallLogItem>
        ) {
            item.setData(position, freshLog, activity)
            fastAdapter.notifyItemChanged(position)
            // On tab 5 the changed item is taken out of the list
            if (activity.binding.tabs.selectedTabPosition == 5) {
                activity.itemAdapter.remove(position)
                fastAdapter.notifyItemRemoved(position)
                // The empty state here depends on the adapter's item count, not on
                // allRecordingsLog, and the lists are not set to null.
                if (fastAdapter.itemCount == 0) {
                    activity.changeEmptyDesc()
                    activity.binding.appBarLayout
                        .removeOnOffsetChangedListener(activity.onOffsetChangedListener)
                    activity.binding.collapsToolbar.lockToolbarAndShowFab(activity.binding.fabCall)
                    activity.binding.lnEmpty.showView()
                }
            }
        }

        fun runFavoriteUpdate(
            activity: MainActivity,
            item: CallLogItem,
            position: Int,
            fastAdapter: FastAdapter<CallLogItem>
        ) {
            updateFavoriteInDb(activity, item, position, fastAdapter)
        }

        /**
         * The new value is the negation of the item's in-memory isFav, so an item holding true
         * writes false. The row is then read back by id, so the lists and the UI show the stored
         * value. If no row comes back, both lists get false.
         */
        fun updateFavoriteInDb(
            activity: MainActivity,
            item: CallLogItem,
            position: Int,
            fastAdapter: FastAdapter<CallLogItem>
        ) {
            try {
                // The DAO is fetched again on every call and stored on the activity before use.
                activity.recordingLogDao = AppDatabaseRepository.getDatabase(activity).recordingLogDao()
                val recLog = item.recordingLog
                if (recLog != null) {
                    val logId = recLog.id
                    val logRepo = activity.recordingLogDao
                    logRepo.updateFavorite(logId, !item.recordingLog!!.isFav)
                }
                val recLog2 = item.recordingLog
                val freshLog = if (recLog2 != null) {
                    activity.recordingLogDao.getById(recLog2.id)
                } else null
                activity.filteredList?.find { it.id == item.recordingLog?.id }?.isFav = freshLog?.isFav ?: false
                activity.allRecordingsLog?.find { it.id == item.recordingLog?.id }?.isFav = freshLog?.isFav ?: false
                // This method runs on the io thread, so all adapter and view work is posted back
                // to the UI thread.
                activity.runOnUiThread {
                    applyFavoriteUpdate(item, position, freshLog, activity, fastAdapter)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Returning ivFav limits the hook to taps on that icon, not the whole row.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return viewHolder.itemView.findViewById(R.id.ivFav)
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<CallLogItem>,
        item: CallLogItem
    ) {
        onFavoriteClick(v, position, fastAdapter, item)
    }

    fun onFavoriteClick(v: View, position: Int, fastAdapter: FastAdapter<CallLogItem>, item: CallLogItem) {
        // The database work runs off the main thread. The subscription has no callbacks, so
        // results reach the UI only through runOnUiThread in updateFavoriteInDb.
        Completable.fromAction { runFavoriteUpdate(activity, item, position, fastAdapter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
}
