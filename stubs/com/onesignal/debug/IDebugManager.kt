// Stand-in for OneSignal's com.onesignal.debug.IDebugManager (see com.onesignal.OneSignal).
package com.onesignal.debug

interface IDebugManager {
    var logLevel: LogLevel
}
