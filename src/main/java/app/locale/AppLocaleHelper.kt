package app.locale

import android.content.Context
import android.content.SharedPreferences

import java.util.Locale

/**
 * Keeps the app's chosen locale in its own preferences file and applies it to the process.
 */
object AppLocaleHelper {
    private const val PREFS_NAME = "app_locale"
    private const val KEY_LANGUAGE = "language"
    private const val KEY_COUNTRY = "country"

    /**
     * Saves the locale, makes it the default and updates the resources of the context and of its
     * application.
     */
    fun setLocale(context: Context, locale: Locale) {
        prefs(context).edit()
            .putString(KEY_LANGUAGE, locale.language)
            .putString(KEY_COUNTRY, locale.country)
            .apply()
        Locale.setDefault(locale)
        LocaleCompat.localizeResources(context, context.resources)
        // The application is not set yet while it is itself being attached.
        val appContext: Context? = context.applicationContext
        if (appContext != null && appContext !== context) {
            LocaleCompat.localizeResources(appContext, appContext.resources)
        }
    }

    /**
     * Null when no locale has been saved yet.
     */
    fun getSavedLocale(context: Context): Locale? {
        val prefs = prefs(context)
        val language = prefs.getString(KEY_LANGUAGE, null) ?: return null
        return Locale(language, prefs.getString(KEY_COUNTRY, "") ?: "")
    }

    /**
     * The saved locale, or else the one the context's resources use.
     */
    fun getLocale(context: Context): Locale? {
        return getSavedLocale(context) ?: LocaleCompat.getLocale(context.resources.configuration)
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
