package app.locale

import android.app.Activity
import android.content.Context
import android.content.res.Resources

import java.util.Locale

/**
 * Keeps one activity in the saved language: localizes its resources and recreates it when the
 * language was changed while it was in the background.
 */
class LocalizationDelegate(private val activity: Activity) {
    private val localeChangeListeners = ArrayList<LocaleChangeListener>()

    /**
     * The language the activity's views were built in; taken at the first onResume after onCreate,
     * because the activity may still set its language inside onCreate.
     */
    private var shownLocale: Locale? = null

    fun addOnLocaleChangedListener(listener: LocaleChangeListener) {
        localeChangeListeners.add(listener)
    }

    fun onCreate() {
        shownLocale = null
    }

    fun onResume(context: Context) {
        val locale = getLanguage(context)
        val shown = shownLocale
        shownLocale = locale
        if (shown != null && shown != locale) {
            recreate()
        }
    }

    fun setLanguage(context: Context, language: String) {
        setLanguage(context, Locale(language))
    }

    fun setLanguage(context: Context, locale: Locale) {
        if (locale != getLanguage(context)) {
            AppLocaleHelper.setLocale(context, locale)
            shownLocale = locale
            recreate()
        }
    }

    fun getLanguage(context: Context): Locale {
        return AppLocaleHelper.getLocale(context) ?: Locale.getDefault()
    }

    /**
     * Returns the same application context, with its resources in the saved language.
     */
    fun getApplicationContext(applicationContext: Context): Context {
        LocaleCompat.localizeResources(applicationContext, applicationContext.resources)
        return applicationContext
    }

    fun getResources(resources: Resources): Resources {
        return LocaleCompat.localizeResources(activity, resources)
    }

    private fun recreate() {
        localeChangeListeners.forEach { it.onBeforeLocaleChanged() }
        activity.recreate()
        localeChangeListeners.forEach { it.onAfterLocaleChanged() }
    }
}
