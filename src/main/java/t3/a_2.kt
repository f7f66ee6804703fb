package t3

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's fluent SharedPreferences helper, one file for every key:
 * `a_2.c(context).a(key).<a|b|c|d>(default).a()` reads a Boolean, Int, Long or String,
 * `a_2.c(context).b(key).<b|c|d|e>(value).a()` writes one.
 */
class a_2 private constructor(private val prefs: SharedPreferences) {

    fun a(key: String) = Reader(key)

    fun b(key: String) = Writer(key)

    inner class Reader(private val key: String) {
        fun a(default: Boolean) = Value { prefs.getBoolean(key, default) }
        fun b(default: Int) = Value { prefs.getInt(key, default) }
        fun c(default: Long) = Value { prefs.getLong(key, default) }
        fun d(default: String) = Value { prefs.getString(key, default) ?: default }
    }

    inner class Writer(private val key: String) {
        fun b(value: Boolean) = Edit { putBoolean(key, value) }
        fun c(value: Int) = Edit { putInt(key, value) }
        fun d(value: Long) = Edit { putLong(key, value) }
        fun e(value: String) = Edit { putString(key, value) }
    }

    class Value<T>(private val read: () -> T) {
        fun a(): T = read()
    }

    inner class Edit(private val put: SharedPreferences.Editor.() -> Unit) {
        fun a() = prefs.edit().apply(put).apply()
    }

    companion object {
        @JvmStatic
        fun c(context: Context) = a_2(
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        )
    }
}
