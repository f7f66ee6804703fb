package core.call.recording.common.helpers

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.text.TextUtils

/**
 * Tells whether the user switched an accessibility service of this app on in the system settings.
 */
object AccessibilityUtils {

    @JvmStatic
    fun isServiceEnabled(context: Context, service: Class<*>): Boolean {
        val expected = ComponentName(context, service)
        // The setting is a ':'-separated list of flattened component names, or null when none is on.
        val enabledServices = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val splitter = TextUtils.SimpleStringSplitter(':')
        splitter.setString(enabledServices)
        for (flattened in splitter) {
            if (ComponentName.unflattenFromString(flattened) == expected) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isAccessibilityServiceEnabled(context: Context, service: Class<*>): Boolean =
        isServiceEnabled(context, service)
}
