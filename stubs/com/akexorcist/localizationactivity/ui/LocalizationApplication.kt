// Stand-in for the Localization library's LocalizationApplication (not served by Maven Central):
// an Application that runs in the saved language, built on app.locale.LocaleContextHelper.
package com.akexorcist.localizationactivity.ui

import android.app.Application
import android.content.Context
import android.content.res.Resources

import app.locale.AppLocaleHelper
import app.locale.LocaleContextHelper

import java.util.Locale

/**
 * Application base that runs the app in the saved language. On the first start, before any
 * language is saved, the language from getDefaultLanguage is saved.
 */
abstract class LocalizationApplication : Application() {
    private val localeContextHelper = LocaleContextHelper()

    /**
     * The default language.
     */
    abstract fun getDefaultLanguage(context: Context): Locale

    override fun attachBaseContext(base: Context) {
        if (AppLocaleHelper.getSavedLocale(base) == null) {
            AppLocaleHelper.setLocale(base, getDefaultLanguage(base))
        }
        super.attachBaseContext(localeContextHelper.wrapBaseContext(base))
    }

    override fun getResources(): Resources {
        return localeContextHelper.getLocalizedResources(this, super.getResources()) ?: super.getResources()
    }
}
