/*
 * Question and answer text pair, both empty by default, kept by @Keep.
 */
package com.lordanor.callrecorder.data

import androidx.annotation.Keep

@Keep
data class FAQ(
    val q: String="",
    val a: String=""
)
