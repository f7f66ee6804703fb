/*
 * Shows a list in the rvRecordingsLog RecyclerView through a FastAdapter backed by a single
 * ItemAdapter. When the base fragment calls bindView, the adapter is emptied, the list gets a
 * vertical LinearLayoutManager and the FastAdapter, and one PaddingItem is added, which is the
 * only item this class puts in the list.
 */
package com.lordanor.callrecorder.ui.main.favorites

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseFragment
import com.lordanor.callrecorder.application.extinsions.hideKeyboardOnScroll
import com.lordanor.callrecorder.ui.main.all.PaddingItem
import app.recorder.core.base.common.annotation.ActivityLayout
import com.lordanor.callrecorder.ui.main.swipe.OnItemSwipeListener

@ActivityLayout(layout = 2131558537)
class FavoritesFragment : BaseFragment(), OnItemSwipeListener {

    override fun bindView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onItemSwipeStarted(position: Int) {
    }

    /**
     * Items added to or cleared from this ItemAdapter show up in the list because fastAdapter
     * wraps it.
     */
    private val itemAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    private val fastAdapter: FastAdapter<IItem<out RecyclerView.ViewHolder>> =
        FastAdapter.with(listOf(itemAdapter))
    private var lastPositionSwiped = -1

    private fun initAdapter() {
        // The adapters are fields that outlive the view, so clearing first keeps a repeated
        // bindView from stacking a second PaddingItem.
        itemAdapter.clear()
        view?.findViewById<RecyclerView>(R.id.rvRecordingsLog)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fastAdapter
            hideKeyboardOnScroll(this)
        }
        itemAdapter.add(PaddingItem())
    }

}
