/*
 * Product listing with display strings and a trial flag, defaulting to empty or false.
 */
package com.lordanor.callrecorder.data

import androidx.annotation.Keep

@Keep
data class Product (
    val name : String = "",
    val discount : String = "",
    val sku : String = "",
    val price : String = "",
    val free_trial : Boolean = false
)
