/*
 * Drops messages below a changeable threshold level and hands the rest to a subclass's write.
 */
package app.logging

abstract class Logger(var level: LogLevel) {
    fun log(lvl: LogLevel, msg: String) {
        if (isLoggable(lvl)) {
            write(lvl, msg)
        }
    }

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    fun error(msg: String) {
        log(LogLevel.ERROR, msg)
    }

    fun isEnabled(lvl: LogLevel): Boolean {
        return isLoggable(lvl)
    }

    protected abstract fun write(lvl: LogLevel, msg: String)

    private fun isLoggable(lvl: LogLevel): Boolean {
        // A message passes when its level compares at or above the threshold.
        return level <= lvl
    }
}
