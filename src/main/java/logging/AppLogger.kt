package logging

import android.util.Log

/**
 * The app's one logger: every screen, service and helper logs through it with a tag and a message.
 */
object AppLogger {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(throwable: Throwable, message: String) {
        Log.e("AppLogger", message, throwable)
    }
}
