/*
 * Calls onHideNavigation(0) on zero or downward scroll and onHideNavigation(1) on upward scroll
 * beyond 3 pixels; the shared firstScroll flag keeps the first callback from passing 0.
 */
package com.lordanor.callrecorder.application.extinsions

import androidx.recyclerview.widget.RecyclerView
import com.lordanor.callrecorder.ui.main.MainViewModel
import kotlin.jvm.internal.Ref

class SearchListsScrollListener (
    private val firstScroll: Ref.BooleanRef,
    private val viewModel: MainViewModel
): RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy >= 0 && !firstScroll.element) {
            viewModel.onHideNavigation(0)
        } else if (dy < -3) {
            viewModel.onHideNavigation(1)
        }
        // Cleared after every callback, so only the first one is exempt until the flag's owner
        // sets it true again.
        firstScroll.element = false
    }
}
