/*
 * Extension helpers for views used across the screens. They enable or dim views, show or hide
 * them, change the collapsing toolbar's scroll flags, hide the keyboard on list touch and play a
 * click animation. Scroll binders react to scroll direction by driving a FAB or the MainViewModel,
 * each keeping its own first-scroll flag inside its listener. Banner loading starts with a
 * com.facebook.ads AdView and falls back to a StartApp Banner in the same FrameLayout on error,
 * and that fallback hides the container when BaseActivity.isVIP is set.
 */
@file:JvmMultifileClass
@file:JvmName("ViewExtensionsKt")

package com.lordanor.callrecorder.application.extinsions

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.ui.main.MainViewModel

fun AppCompatEditText.clearText() {
    // Skips setText when the field is already empty, so watchers see no redundant text change.
    if (text.toString().isNotEmpty()) {
        setText("")
    }
}

/**
 * Disables the [View] and dims it.
 */
fun View.disableView() {
    this.isEnabled = false
    // 0.3 is the dimmed level; enableView restores full opacity with 1f.
    alpha = 0.3f
}

/**
 * Locks [this] collapsing toolbar and shows the fab
 */
fun CollapsingToolbarLayout.lockToolbarAndShowFab(fabCall: FloatingActionButton) {
    (layoutParams as AppBarLayout.LayoutParams).run {
        // With no scroll flags, AppBarLayout no longer scrolls or collapses this toolbar, so it
        // stays locked in place.
        scrollFlags = 0
        // Reassigning the same params object makes the view request a layout, so the changed flags
        // take effect.
        layoutParams = this
    }
    fabCall.show()
}

/**
 * Enables the [View] and restores its full opacity.
 */
fun View.enableView() {
    this.isEnabled = true
    alpha = 1f
}

/**
 * Enables the scrolling flags of [this] collapsing toolbar
 */
fun CollapsingToolbarLayout.enableToolbarScroll() {
    (layoutParams as AppBarLayout.LayoutParams).run {
        // SCROLL lets the toolbar scroll off with the content, and EXIT_UNTIL_COLLAPSED stops it
        // at its collapsed minimum height.
        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        layoutParams = this
    }
}

/**
 * Set listener that hides the keyboard when the list is touched
 */
fun RecyclerView.hideKeyboardWithScrolled() {
    setOnTouchListener { v, _ ->
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flag value of 0 requests a plain hide with no extra conditions.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles
        // clicks.
        false
    }
}

/**
 * Builds a 50dp banner whose placement id comes from R.string.fb_banner; this function does not
 * check isVIP itself.
 */
internal fun FrameLayout.addAdBanner() {
    val adView = AdView(
        this.context,
        context.getString(R.string.fb_banner),
        AdSize.BANNER_HEIGHT_50
    )

    // Create a AdListener
    val adListener = object : AdListener {
        override fun onError(ad: Ad, adError: AdError?) {
            Log.e("BaseActivity", "onError: ${adError?.errorMessage}")
            // On a failed load, the StartApp fallback is loaded into this same container.
            this@addAdBanner.loadStartAppBanner()
        }

        override fun onAdLoaded(ad: Ad) {
            Log.e("BaseActivity", "onAdLoaded")
        }

        override fun onAdClicked(ad: Ad) {
            Log.e("BaseActivity", "onAdClicked")
        }

        override fun onLoggingImpression(ad: Ad) {
            Log.e("BaseActivity", "onLoggingImpression")
        }
    }
    val loadAdConfig = adView.buildLoadAdConfig()
        ?.withAdListener(adListener)
        ?.build()

    // The AdView is attached before loading, so it is already in the hierarchy when the ad
    // arrives.
    this.addView(adView)
    adView.loadAd(loadAdConfig)
}

fun FrameLayout.loadStartAppBanner() {
    // For VIP users the container is collapsed with GONE and no banner is created.
    if (BaseActivity.isVIP) {
        this.visibility = View.GONE
        return
    }

    this.visibility = View.VISIBLE
    val banner = Banner(this.context)
    banner.loadAd()
    banner.setBannerListener(object : BannerListener {
        override fun onReceiveAd(p0: View?) {
            Log.e("BaseActivity", "startApp: onReceiveAd")
            // The banner joins the container only once an ad arrives, so a failed load leaves the
            // container visible but empty.
            this@loadStartAppBanner.addView(banner)
        }

        override fun onFailedToReceiveAd(p0: View?) {
            Log.e("BaseActivity", "startApp: onFailedToReceiveAd")
        }

        override fun onImpression(p0: View?) {
            Log.e("BaseActivity", "startApp: onImpression")
        }

        override fun onClick(p0: View?) {
            Log.e("BaseActivity", "startApp: onClick")
        }

    })
}

/**
 * Hide the [View]
 */
fun View.hideView() {
    visibility = View.GONE
}

fun hideViews(vararg views: View) {
    // map is used only for its side effect; the resulting list is discarded.
    views.map { it.hideView() }
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * isFirstScroll is captured per listener, so the first onScrolled call never hides the FAB, such
 * as the dy=0 call after layout. Later, dy=5 hides it, dy=-2 changes nothing and dy=-4 shows it.
 */
fun RecyclerView.bindExtendedScrollFab(fab: ExtendedFloatingActionButton) {
    var isFirstScroll = true
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            when {
                dy >= 0 && !isFirstScroll -> fab.hide()
                // Upward moves of 1 to 3 pixels match neither branch and are ignored.
                dy < -3 -> fab.show()
            }
            isFirstScroll = false
        }
    })
}

/**
 * Same direction rule as bindExtendedScrollFab, applied to a plain FloatingActionButton.
 */
fun RecyclerView.bindScrollFab(fab: FloatingActionButton) {
    var isFirstScroll = true
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            when {
                dy >= 0 && !isFirstScroll -> fab.hide()
                dy < -3 -> fab.show()
            }
            isFirstScroll = false
        }
    })
}

/**
 * Same direction rule as the FAB binders: after the first scroll, dy >= 0 passes 0 to
 * onHideNavigation, and dy < -3 passes 1.
 */
fun RecyclerView.bindNavigationToScroll(viewModel: MainViewModel) {
    var isFirstScroll = true
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            when {
                dy >= 0 && !isFirstScroll -> viewModel.onHideNavigation(0)
                dy < -3 -> viewModel.onHideNavigation(1)
            }
            isFirstScroll = false
        }
    })
}

/**
 * Show the [View]
 */
fun View.showView() {
    visibility = View.VISIBLE
}

fun showViews(vararg views: View) {
    views.map { it.showView() }
}

fun View.playViewAnimation() {
    // The animation resource is reloaded and restarted on every call.
    val shake = AnimationUtils.loadAnimation(this.context, R.anim.anim_btn_clicking)
    this.startAnimation(shake)
}
