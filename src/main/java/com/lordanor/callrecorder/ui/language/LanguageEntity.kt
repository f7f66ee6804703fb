/*
 * Holds one row of the language picker: display names, locale code, current-language flag and flag
 * drawable.
 */
package com.lordanor.callrecorder.ui.language

data class LanguageEntity(
    val language: String,
    val languageName: String,
    val code: String,
    val isCurrent: Boolean,
    val flag: Int,
)
