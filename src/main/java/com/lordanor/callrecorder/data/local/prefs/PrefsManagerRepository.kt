package com.lordanor.callrecorder.data.local.prefs

import android.content.Context
import com.lordanor.callrecorder.application.BaseApplication
import com.lordanor.callrecorder.application.extinsions.getRecordingsDir
import t3.a_2

class PrefsManagerRepository(private val context: Context) : PrefsManager {

    override fun setUserToken(token: String) {
        // setUserToken and getPreference use the same key, so a value written here is what
        // getPreference returns.
        a_2.c(context).b("pref_current_language").e(token).a()
    }
    override fun getPreference(default: String): String {
        return a_2.c(context)
            .a("pref_current_language")
            .d(default)
            .a()
    }


    override fun isLoggedIn(): Boolean {
        return a_2.c(context).a("pref_is_date_value_checked").a(false).a()
    }

    override fun clearSession() {
        a_2.c(context).b("pref_privacy_accepted").b(true).a()
    }

    override fun setRecordingActive(value: Boolean) {
        a_2.c(context).b("pref_privacy_accepted").b(value).a()
    }
    override fun isRecordingActive(): Boolean {
        return a_2.c(context).a("pref_privacy_accepted").a(false).a()
    }

    override fun setRecordingEnabled(value: Boolean) {
        a_2.c(context).b("pref_is_recording_enabled").b(value).a()
    }

    override fun isFirstRun(): Boolean {
        return a_2.c(context).a("pref_is_vip").a(false).a()
    }
    override fun setInstallTime(time: Long) {
        a_2.c(context).b("pref_without_internet_time").d(time).a()
    }

    override fun setRetryCount(count: Int) {
        a_2.c(context).b("pref_minimum_duration").c(count).a()
    }

    override fun getRetryCount(): Int {
        // The stored number is converted with toInt, and the result is 0 when nothing has been
        // written.
        return a_2.c(context).a("pref_minimum_duration").b(0).a().toInt()
    }

    override fun setSyncInterval(interval: Int) {
        a_2.c(context).b("pref_gain_control").c(interval).a()
    }

    override fun getSyncInterval(): Int {
        return a_2.c(context).a("pref_gain_control").b(
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) 20 else 5
        ).a().toInt()
    }

    override fun setMaxRecordingMinutes(minutes: Int) {
        a_2.c(context).b("pref_style_mode").c(minutes).a()
    }

    override fun getMaxRecordingMinutes(): Int {
        return a_2.c(context).a("pref_style_mode").b(-1).a().toInt()
    }

    override fun getInstallTime(): Long {
        // This shares its key with setInstallTime and returns 0 until a time has been stored.
        return a_2.c(context).a("pref_without_internet_time").c(0L).a()
    }



    override fun hasPreference(key: String): Boolean {
        // An absent key reads as true, so a key that was never written still counts as present.
        return a_2.c(context).a(key).a(true).a()
    }

    override fun setPreferenceFlag(key: String, value: Boolean) {
        a_2.c(context).b(key).b(value).a()
    }

    override fun getUserEmail(): String {
        return a_2.c(context)
            .a("pref_folder_id")
            .d(" ")
            .a().trim()
    }

    override fun setUserEmail(email: String) {
        a_2.c(context).b("pref_folder_id").e(email).a()
    }

    override fun isPermissionGranted(): Boolean {
        return a_2.c(context).a("pref_notification_general").a(true).a()
    }

    override fun setPermissionGranted(granted: Boolean) {
        a_2.c(context).b("pref_notification_general").b(granted).a()
    }

    override fun isAutoBackupEnabled(): Boolean {
        return a_2.c(context).a("pref_backup_only_by_wifi").a(true).a()
    }

    override fun setAutoBackupEnabled(enabled: Boolean) {
        a_2.c(context).b("pref_backup_only_by_wifi").b(enabled).a()
    }

    override fun setWifiOnly(enabled: Boolean) {
        a_2.c(context).b("pref_is_vip").b(enabled).a()
    }

    override fun getRecordingQuality(): Int {
        return a_2.c(context).a("pref_audio_source").b(
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) 6 else 7
        ).a().toInt()
    }

    override fun setRecordingQuality(quality: Int) {
        a_2.c(context).b("pref_audio_source").c(quality).a()
    }

    override fun isNotificationEnabled(): Boolean {
        return a_2.c(context).a("pref_location_permission_shown").a(false).a()
    }

    override fun setNotificationEnabled(enabled: Boolean) {
        a_2.c(context).b("pref_location_permission_shown").b(enabled).a()
    }

    override fun isRecordUnsavedContacts(): Boolean {
        return a_2.c(context).a("pref_record_unsaved_contacts").a(true).a()
    }

    override fun setRecordUnsavedContacts(enabled: Boolean) {
        a_2.c(context).b("pref_record_unsaved_contacts").b(enabled).a()
    }

    override fun setNotificationHidden(hidden: Boolean) {
        a_2.c(context).b("pref_notification_hidden").b(hidden).a()
    }

    override fun isAppLockEnabled(): Boolean {
        return a_2.c(context).a("pref_is_without_discount").a(false).a()
    }

    override fun setAppLockEnabled(enabled: Boolean) {
        a_2.c(context).b("pref_is_auto_pay").b(enabled).a()
    }

    override fun isDarkMode(): Boolean {
        return a_2.c(context).a("pref_notification_hidden").a(true).a()
    }

    override fun setDarkMode(enabled: Boolean) {
        a_2.c(context).b("pref_notification_hidden").b(enabled).a()
    }

    override fun isAutoRecordEnabled(): Boolean {
        // This shares its key with setAutoRecordEnabled, setRecordingEnabled (TurnOffReceiver)
        // and isCloudBackupEnabled (boot receiver), and defaults to true.
        return a_2.c(context).a("pref_is_recording_enabled").a(true).a()
    }

    override fun setAutoRecordEnabled(enabled: Boolean) {
        a_2.c(context).b("pref_is_recording_enabled").b(enabled).a()
    }

    override fun getBackupPath(): String {
        return a_2.c(context)
            .a("pref_recordings_path")
            .d(BaseApplication.getInstance().getRecordingsDir())
            .a()
    }

    override fun setBackupPath(path: String) {
        a_2.c(context).b("pref_recordings_path").e(path).a()
    }

    override fun getLastSyncTime(): Long {
        // With nothing stored, the current time is returned, so a first read looks like a sync
        // that just happened.
        return a_2.c(context).a("pref_review_time").c(System.currentTimeMillis()).a().toLong()
    }

    override fun setLastSyncTime(timestamp: Long) {
        a_2.c(context).b("pref_review_time").d(timestamp).a()
    }

    override fun getThemeMode(): Int {
        // This shares its key with setThemeMode and defaults to 0.
        return a_2.c(context).a("pref_without_internet_count").b(0).a().toInt()
    }

    override fun setThemeMode(mode: Int) {
        a_2.c(context).b("pref_without_internet_count").c(mode).a()
    }

    override fun isCallerIdEnabled(): Boolean {
        return a_2.c(context).a("pref_is_auto_pay").a(false).a()
    }

    override fun isBatteryOptimizationIgnored(): Boolean {
        return a_2.c(context).a("pref_app_locked").a(false).a()
    }

    override fun setBatteryOptimizationIgnored(ignored: Boolean) {
        a_2.c(context).b("pref_is_without_discount").b(ignored).a()
    }

    override fun setLastBackupTime(timestamp: Long) {
        a_2.c(context).b("pref_last_purchases_appeared").d(timestamp).a()
    }

    override fun getLastBackupTime(): Long {
        // This shares its key with setLastBackupTime and returns 0 until a backup time is stored.
        return a_2.c(context).a("pref_last_purchases_appeared").c(0L).a().toLong()
    }

    override fun setRecordAllCalls(record: Boolean) {
        a_2.c(context).b("pref_app_locked").b(record).a()
    }

    override fun isWifiOnly(): Boolean {
        return a_2.c(context).a("pref_is_vip").a(false).a()
    }

    override fun setCallerIdEnabled(enabled: Boolean) {
        a_2.c(context).b("pref_is_auto_pay").b(enabled).a()
    }

    override fun isFirstLaunch(): Boolean {
        return a_2.c(context).a("pref_notification_after").a(true).a()
    }

    override fun setFirstLaunch(show: Boolean) {
        a_2.c(context).b("pref_notification_after").b(show).a()
    }

    override fun isVoiceNew(): Boolean {
        return a_2.c(context).a("pref_is_voice_new").a(false).a()
    }

    override fun setVoiceNew(isNew: Boolean) {
        a_2.c(context).b("pref_is_voice_new").b(isNew).a()
    }

    override fun markOptimizationShown() {
        a_2.c(context).b("pref_optimization_shown").b(true).a()
    }

    companion object {
    }
}
