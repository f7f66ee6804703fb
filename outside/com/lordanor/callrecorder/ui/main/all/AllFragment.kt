/*
 * Shows the recordings list: bindView wires a RecyclerView to a FastAdapter over a single
 * ItemAdapter, links its scrolling to the shared MainViewModel and to keyboard hiding, and seeds
 * the list with a PaddingItem. As the rows' swipe listener, it remembers the last swiped position
 * so that a new swipe closes the previous row, and it closes that row again when the fragment
 * pauses.
 */
package com.lordanor.callrecorder.ui.main.all

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.mikepenz.fastadapter.FastAdapter
import com.recorder.app.base.helper.annotation.ActivityLayout
import com.lordanor.callrecorder.ui.main.swipe.OnItemSwipeListener
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseFragment
import com.lordanor.callrecorder.application.extinsions.bindNavigationToScroll
import com.lordanor.callrecorder.application.extinsions.hideKeyboardOnScroll
import com.lordanor.callrecorder.ui.main.MainViewModel
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import org.koin.android.ext.android.inject

@ActivityLayout(layout = R.layout.fragment_all)
class AllFragment : BaseFragment(), OnItemSwipeListener {

    /**
     * -1 means no row has been swiped yet; otherwise it is an adapter position in itemAdapter.
     */
    private var lastPositionSwiped = -1
    private val mainViewModel: MainViewModel by inject()
    private val itemAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    private val fastAdapter: FastAdapter<IItem<out RecyclerView.ViewHolder>> = FastAdapter.with(listOf(itemAdapter))

    override fun bindView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    private fun initAdapter() {
        // Clearing first keeps a repeated bindView from adding a second PaddingItem.
        itemAdapter.clear()
        // view!! requires that bindView runs after the fragment's view exists.
        val rvRecordingsLog = view!!.findViewById<RecyclerView>(R.id.rvRecordingsLog)
        rvRecordingsLog.layoutManager = LinearLayoutManager(rvRecordingsLog.context)
        rvRecordingsLog.adapter = fastAdapter
        rvRecordingsLog.bindNavigationToScroll(mainViewModel)
        rvRecordingsLog.hideKeyboardOnScroll()
        itemAdapter.add(PaddingItem())
    }

    // Closes the previously swiped row before remembering the new one
    override fun onItemSwipeStarted(position: Int) {
        if (lastPositionSwiped == -1) {
            lastPositionSwiped = position
        } else {
            val lastItemAtPosition = itemAdapter.getAdapterItem(lastPositionSwiped)
            // If the remembered position now holds another item type, such as the PaddingItem at
            // position 0, the new position is not stored and lastPositionSwiped keeps its old
            // value.
            if (lastItemAtPosition is CallLogItem) {
                if (lastItemAtPosition.boundHolder != null
                    && lastItemAtPosition.boundHolder!!.itemView != null
                ) {
                    // Closes with animation; a row with no attached holder or no swipe layout is
                    // skipped.
                    lastItemAtPosition.boundHolder!!.itemView!!.findViewById<SwipeLayout>(R.id.swipe)
                        ?.close(true)
                }
                lastPositionSwiped = position
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // lastPositionSwiped is not reset here, so the same row is checked again on later pauses
        // and swipes.
        if (lastPositionSwiped != -1) {
            val lastItemAtPosition = itemAdapter.getAdapterItem(lastPositionSwiped)
            if (lastItemAtPosition is CallLogItem
                && lastItemAtPosition.boundHolder != null
                && lastItemAtPosition.boundHolder!!.itemView != null
            ) {
                lastItemAtPosition.boundHolder!!.itemView!!.findViewById<SwipeLayout>(R.id.swipe)
                    ?.close(true)
            }
        }
    }
}
