/*
 * Forwards context wrapping and resource localization to LocaleCompat, and locale changes to
 * AppLocaleHelper, so callers can use one helper instance instead of calling those objects
 * directly.
 */
package app.locale

import android.content.Context
import android.content.res.Resources

import java.util.Locale

class LocaleContextHelper {
    fun wrapBaseContext(context: Context): Context? {
        return LocaleCompat.wrap(context)
    }

    fun wrapApplicationContext(applicationContext: Context): Context? {
        return LocaleCompat.wrap(applicationContext)
    }

    fun getLocalizedResources(appContext: Context, resources: Resources): Resources? {
        return LocaleCompat.localizeResources(appContext, resources)
    }

    /**
     * Makes the same call as wrapBaseContext and wrapApplicationContext, but declares a non-null
     * Context result.
     */
    fun wrapContext(context: Context): Context {
        return LocaleCompat.wrap(context)
    }

    fun updateLocale(context: Context, locale: Locale) {
        AppLocaleHelper.setLocale(context, locale)
    }
}
