package e

import android.app.Application
import android.content.Context
import android.content.res.Resources

import app.locale.AppLocaleHelper
import app.locale.LocaleContextHelper

import java.util.Locale

/**
 * Application base that runs the app in the saved language. On the first start, before any
 * language is saved, the language from a() is saved.
 */
open class a_2 : Application() {
    private val localeContextHelper = LocaleContextHelper()

    /**
     * The default language.
     */
    open fun a(context: Context): Locale {
        return Locale.getDefault()
    }

    override fun attachBaseContext(base: Context) {
        if (AppLocaleHelper.getSavedLocale(base) == null) {
            AppLocaleHelper.setLocale(base, a(base))
        }
        super.attachBaseContext(localeContextHelper.wrapBaseContext(base))
    }

    override fun getResources(): Resources {
        return localeContextHelper.getLocalizedResources(this, super.getResources()) ?: super.getResources()
    }
}
