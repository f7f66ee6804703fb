/*
 * Wraps one SharedPreferences file in small builder objects, and nothing touches storage until
 * get() or save() runs. Each Reader, Writer, Value and Edit keeps the key and the prefs of the
 * helper that made it.
 */
package com.lordanor.callrecorder.data.local.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's fluent SharedPreferences helper, one file for every key:
 * `PrefsHelper.with(context).read(key).<boolean|int|long|string>(default).get()` reads a value,
 * `PrefsHelper.with(context).write(key).<boolean|int|long|string>(value).save()` writes one.
 */
class PrefsHelper private constructor(private val prefs: SharedPreferences) {

    fun read(key: String) = Reader(key)

    fun write(key: String) = Writer(key)

    inner class Reader(private val key: String) {
        fun boolean(default: Boolean) = Value { prefs.getBoolean(key, default) }
        fun int(default: Int) = Value { prefs.getInt(key, default) }
        fun long(default: Long) = Value { prefs.getLong(key, default) }
        fun string(default: String) = Value { prefs.getString(key, default) ?: default }
    }

    inner class Writer(private val key: String) {
        fun boolean(value: Boolean) = Edit { putBoolean(key, value) }
        fun int(value: Int) = Edit { putInt(key, value) }
        fun long(value: Long) = Edit { putLong(key, value) }
        fun string(value: String) = Edit { putString(key, value) }
    }

    /**
     * Value stores the read, not its result, so each get() queries prefs again and sees writes
     * made after the Value was built.
     */
    class Value<T>(private val read: () -> T) {
        fun get(): T = read()
    }

    inner class Edit(private val put: SharedPreferences.Editor.() -> Unit) {
        /**
         * The put lambda runs on a fresh editor. Editor.apply() then updates memory at once and
         * writes the file in the background.
         */
        fun save() = prefs.edit().apply(put).apply()
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = PrefsHelper(
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        )
    }
}
