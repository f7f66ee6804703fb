// Stand-in for OneSignal's com.onesignal.debug.LogLevel (see com.onesignal.OneSignal).
package com.onesignal.debug

enum class LogLevel {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
