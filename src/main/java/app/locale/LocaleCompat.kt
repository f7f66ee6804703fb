package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import java.util.Locale

/**
 * Puts the saved locale (AppLocaleHelper) into a context or its resources. Without a saved locale
 * both are returned unchanged.
 */
object LocaleCompat {

    fun wrap(context: Context): Context {
        val locale = AppLocaleHelper.getSavedLocale(context) ?: return context
        val config = Configuration(context.resources.configuration)
        setLocale(config, locale)
        return context.createConfigurationContext(config)
    }

    /**
     * Updates the resources in place, only when their locale differs from the saved one.
     */
    fun localizeResources(context: Context, resources: Resources): Resources {
        val locale = AppLocaleHelper.getSavedLocale(context) ?: return resources
        if (getLocale(resources.configuration) != locale) {
            val config = Configuration(resources.configuration)
            setLocale(config, locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return resources
    }

    fun getLocale(config: Configuration): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.locales[0]
        } else {
            @Suppress("DEPRECATION")
            config.locale
        }
    }

    private fun setLocale(config: Configuration, locale: Locale) {
        // setLocale also sets the layout direction that belongs to the locale.
        config.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(LocaleList(locale))
        }
    }
}
