/*
 * Exposes the app's stored settings and session flags through the DataManager interface by handing
 * every call to a PrefsManager. Each override passes its arguments unchanged to the PrefsManager
 * method of the same name and returns that method's result as is, so defaults, storage keys and
 * persistence are all decided inside PrefsManager. Reads and writes are paired only by name, such
 * as setLastSyncTime and getLastSyncTime, and nothing here caches or checks values.
 */
package com.lordanor.callrecorder.data

import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.data.remote.api.ApiManager

/**
 * Both collaborators arrive through the constructor and are public vars, so code holding this
 * object can replace either one later; since each method reads the field at call time, every call
 * after such a swap goes to the new PrefsManager.
 */
class DataManagerRepository(
    var apiManager: ApiManager,
    var prefsManager: PrefsManager
) :
    com.lordanor.callrecorder.data.DataManager {

    override fun setAutoRecord(value: Boolean) {
        prefsManager.setAutoRecord(value)
    }

    override fun isRecordingActive(): Boolean {
        return prefsManager.isRecordingActive()
    }

    override fun setSampleRate(value: Int) {
        prefsManager.setSampleRate(value)
    }

    override fun getAudioSource(): Int {
        return prefsManager.getAudioSource()
    }

    override fun setTheme(value: Int) {
        prefsManager.setTheme(value)
    }

    override fun setAutoStart(value: Boolean) {
        prefsManager.setAutoStart(value)
    }

    override fun setVibrate(value: Boolean) {
        prefsManager.setVibrate(value)
    }

    override fun getSessionCount(): Int {
        return prefsManager.getSessionCount()
    }

    override fun setLastSyncTime(time: Long) {
        prefsManager.setLastSyncTime(time)
    }

    override fun setDarkMode(value: Boolean) {
        prefsManager.setDarkMode(value)
    }

    override fun setNextCheckTime(time: Long) {
        prefsManager.setNextCheckTime(time)
    }

    override fun setLanguage(language: String) {
        prefsManager.setLanguage(language)
    }

    override fun getVersionCode(): Int {
        return prefsManager.getVersionCode()
    }

    override fun setWifiOnly(value: Boolean) {
        prefsManager.setWifiOnly(value)
    }

    /**
     * Takes no arguments and returns nothing, so what gets cleared is decided entirely by
     * PrefsManager.
     */
    override fun clearCache() {
        prefsManager.clearCache()
    }

    override fun isFirstOpen(): Boolean {
        return prefsManager.isFirstOpen()
    }

    override fun setFontSize(value: Int) {
        prefsManager.setFontSize(value)
    }

    override fun getLanguage(): String {
        return prefsManager.getLanguage()
    }

    override fun isTrialActive(): Boolean {
        return prefsManager.isTrialActive()
    }

    override fun setShowAds(value: Boolean) {
        prefsManager.setShowAds(value)
    }

    override fun isRated(): Boolean {
        return prefsManager.isRated()
    }

    /**
     * Generic keyed write beside the fixed setters, letting callers store a flag under any key
     * string; the key is not checked here.
     */
    override fun putBoolean(key: String, value: Boolean) {
        prefsManager.putBoolean(key, value)
    }

    override fun isPremium(): Boolean {
        return prefsManager.isPremium()
    }

    override fun getInstallTime(): Long {
        return prefsManager.getInstallTime()
    }

    /**
     * Takes only a fallback value and no key, so which stored string it reads is fixed inside
     * PrefsManager; the default is forwarded untouched.
     */
    override fun getStringPref(default: String): String {
        return prefsManager.getStringPref(default)
    }

    override fun isFirstRun(): Boolean {
        return prefsManager.isFirstRun()
    }

    override fun getAuthToken(): String {
        return prefsManager.getAuthToken()
    }
    /**
     * Checks any key string, including ones written through putBoolean; the answer comes straight
     * from PrefsManager.
     */
    override fun hasKey(key: String): Boolean {
        return prefsManager.hasKey(key)
    }

    override fun isLoggedIn(): Boolean {
        return prefsManager.isLoggedIn()
    }

    override fun isAnalyticsEnabled(): Boolean {
        return prefsManager.isAnalyticsEnabled()
    }

    override fun isNotificationsEnabled(): Boolean {
        return prefsManager.isNotificationsEnabled()
    }

    override fun setAnalyticsEnabled(value: Boolean) {
        prefsManager.setAnalyticsEnabled(value)
    }

    override fun setCrashReporting(value: Boolean) {
        prefsManager.setCrashReporting(value)
    }

    override fun getLaunchCount(): Int {
        return prefsManager.getLaunchCount()
    }

    override fun getPlayCount(): Int {
        return prefsManager.getPlayCount()
    }

    override fun setPrivacyAccepted(value: Boolean) {
        prefsManager.setPrivacyAccepted(value)
    }

    override fun setNotificationSound(value: Boolean) {
        prefsManager.setNotificationSound(value)
    }

    override fun setMaxRecordings(value: Int) {
        prefsManager.setMaxRecordings(value)
    }

    override fun isSyncEnabled(): Boolean {
        return prefsManager.isSyncEnabled()
    }

    override fun getLastSyncTime(): Long {
        return prefsManager.getLastSyncTime()
    }

    override fun isVibrate(): Boolean {
        return prefsManager.isVibrate()
    }

    override fun isBackupEnabled(): Boolean {
        return prefsManager.isBackupEnabled()
    }

    override fun getNextCheckTime(): Long {
        return prefsManager.getNextCheckTime()
    }

    override fun setRetryCount(value: Int) {
        prefsManager.setRetryCount(value)
    }

    override fun setLastBackupTime(time: Long) {
        prefsManager.setLastBackupTime(time)
    }

    override fun setStoragePath(path: String) {
        prefsManager.setStoragePath(path)
    }

    override fun setUserId(id: String) {
        prefsManager.setUserId(id)
    }

    override fun setNotify(value: Boolean) {
        prefsManager.setNotify(value)
    }

    /**
     * Writes the flag that isFirstRun reads back through PrefsManager; isFirstOpen is a separate
     * read with no setter in this class.
     */
    override fun setFirstRun(value: Boolean) {
        prefsManager.setFirstRun(value)
    }

}
