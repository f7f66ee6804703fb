// Stand-in for the Localization library's LocalizationActivity (not served by Maven Central):
// an AppCompatActivity shown in the saved language, built on app.locale.LocalizationDelegate.
package com.akexorcist.localizationactivity.ui

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.locale.LocaleChangeListener
import app.locale.LocalizationDelegate

/**
 * Unlike the library's activity, this stub has no setLanguage or getCurrentLanguage.
 */
abstract class LocalizationActivity : AppCompatActivity(), LocaleChangeListener {
    private val localizationDelegate = LocalizationDelegate(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        localizationDelegate.addOnLocaleChangedListener(this)
        localizationDelegate.onCreate()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
    }

    override fun getApplicationContext(): Context {
        return localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        return localizationDelegate.getResources(super.getResources())
    }

    override fun onBeforeLocaleChanged() {
    }

    override fun onAfterLocaleChanged() {
    }
}
