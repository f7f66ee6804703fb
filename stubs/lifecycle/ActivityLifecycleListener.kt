// Stand-in for the PIN-lock library's activity lifecycle interface (package lifecycle), which is
// not served; only the three callbacks PinActivity forwards.
package lifecycle

import android.app.Activity

interface ActivityLifecycleListener {
    fun onActivityResumed(activity: Activity)
    fun onActivityUserInteraction(activity: Activity)
    fun onActivityPaused(activity: Activity)
}
