/*
 * Gson model for an app entry, mapping JSON package_name onto packageName.
 */
package com.lordanor.callrecorder.data

import com.google.gson.annotations.SerializedName

data class AppData(
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: Int,
    @SerializedName("key") val key: String,
    @SerializedName("package_name") val packageName: String
)
