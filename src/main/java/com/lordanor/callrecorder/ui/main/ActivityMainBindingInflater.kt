/*
 * Exposes ActivityMainBinding.inflate as a function object, usable wherever a (LayoutInflater) ->
 * ActivityMainBinding value is expected.
 */
package com.lordanor.callrecorder.ui.main

import android.view.LayoutInflater
import com.lordanor.callrecorder.databinding.ActivityMainBinding

// Inflates the main screen's view binding.
object ActivityMainBindingInflater : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }
}
