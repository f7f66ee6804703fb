package app.locale

/**
 * Told by LocalizationDelegate around a language change of its activity.
 */
interface LocaleChangeListener {
    fun onBeforeLocaleChanged()

    fun onAfterLocaleChanged()
}
