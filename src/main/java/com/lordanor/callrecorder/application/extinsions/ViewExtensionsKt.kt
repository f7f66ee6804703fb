/*
 * Extension helpers for views: showing or hiding several at once, making a view invisible, playing
 * a shake animation, switching a collapsing toolbar's scroll flags and hiding floating action
 * buttons while a list scrolls down. The file annotations put these functions in the Java facade
 * class ViewExtensionsKt, which may also hold functions from other files with the same JvmName.
 */
@file:JvmMultifileClass
@file:JvmName("ViewExtensionsKt")

package com.lordanor.callrecorder.application.extinsions

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lordanor.callrecorder.R

/**
 * Applies showView to each argument in order; with no arguments nothing happens.
 */
inline fun showAll(vararg views: View) {
    views.forEach { it.showView() }
}

inline fun hideAll(vararg views: View) {
    views.forEach { it.hideView() }
}
fun View.invisibleView() {
    visibility = View.INVISIBLE
}
fun View.shakeView() {
    val shake = AnimationUtils.loadAnimation(this.context, R.anim.shake)
    this.startAnimation(shake)
}

fun CollapsingToolbarLayout.pinToolbar() {
    (layoutParams as AppBarLayout.LayoutParams).run {
        // SCROLL lets the toolbar scroll with the content, and EXIT_UNTIL_COLLAPSED stops it at
        // its collapsed height.
        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        // Reassigning layoutParams requests a new layout so the changed flags take effect.
        layoutParams = this
    }
}

fun CollapsingToolbarLayout.showFabAndUnpinToolbar(fabCall: FloatingActionButton) {
    (layoutParams as AppBarLayout.LayoutParams).run {
        // No scroll flags means the toolbar no longer moves with the content and stays fully
        // shown.
        scrollFlags = 0
        layoutParams = this
        fabCall.show()
    }
}

fun RecyclerView.attachExtendedFabScrollBehavior(fab: ExtendedFloatingActionButton) {
    // Each call captures its own flag, so every list keeps its state separately. Trace: the first
    // callback (often dy 0 after layout) changes nothing, dy 10 hides, dy -2 leaves the button as
    // is, dy -5 shows.
    var firstScroll = true
    addOnScrollListener(object : RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy >= 0 && !firstScroll) {
                fab.hide()
            } else if (dy < -3) {
                fab.show()
            }
            firstScroll = false
        }
    })

}

/**
 * Same behaviour as attachExtendedFabScrollBehavior, for a plain FloatingActionButton.
 */
fun RecyclerView.attachFabScrollBehavior(fab: FloatingActionButton) {
    var firstScroll = true
    addOnScrollListener(object : RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy >= 0 && !firstScroll) {
                fab.hide()
            } else if (dy < -3) {
                fab.show()
            }
            firstScroll = false
        }
    })

}
