/*
 * Stores the app's settings as key–value preferences through PrefsHelper, with the context as its
 * only state. Every method builds a fresh PrefsHelper chain. It either reads one key, giving a
 * fallback value, or writes one value and calls save. The fallbacks exist only in the read calls
 * and are never written back, so an unset key keeps returning its fallback on every read. For the
 * player gain and the audio source, that fallback is chosen by Android version at each read. All
 * keys are fixed string literals except in the two call-app methods, where the caller passes the
 * key.
 */
package com.lordanor.callrecorder.data.local.prefs

import android.content.Context
import android.media.MediaRecorder
import androidx.appcompat.app.AppCompatDelegate
import com.lordanor.callrecorder.application.BaseApplication
import com.lordanor.callrecorder.application.extinsions.getRecordingsDir

class PrefsManagerRepository(private val context: Context) : PrefsManager {

    override fun saveLanguage(language: String) {
        // saveLanguage and getLanguage use the same key, so a value written here is what
        // getLanguage returns.
        PrefsHelper.with(context).write("pref_current_language").string(language).save()
    }
    /**
     * The caller supplies the fallback, so with nothing saved yet, getLanguage("en") returns "en".
     */
    override fun getLanguage(defaultLanguage: String): String {
        return PrefsHelper.with(context)
            .read("pref_current_language")
            .string(defaultLanguage)
            .get()
    }


    /**
     * Reads false until setDatesMigrated(true) has been saved, so a fresh install reports that the
     * dates have not been migrated.
     */
    override fun isDatesMigrated(): Boolean {
        return PrefsHelper.with(context).read("pref_is_date_value_checked").boolean(false).get()
    }

    override fun setDatesMigrated(migrated: Boolean) {
        PrefsHelper.with(context).write("pref_is_date_value_checked").boolean(migrated).save()
    }

    override fun setAgreed() {
        PrefsHelper.with(context).write("pref_privacy_accepted").boolean(true).save()
    }

    override fun setPrivacyAccepted(accepted: Boolean) {
        PrefsHelper.with(context).write("pref_privacy_accepted").boolean(accepted).save()
    }
    override fun isPrivacyAccepted(): Boolean {
        return PrefsHelper.with(context).read("pref_privacy_accepted").boolean(false).get()
    }

    override fun isFirstRun(): Boolean {
        return PrefsHelper.with(context).read("pref_is_vip").boolean(false).get()
    }
    /**
     * Pairs with getInstallTime on the same key. A read before any write gives 0L, which callers
     * can tell apart from a real timestamp.
     */
    override fun setInstallTime(time: Long) {
        PrefsHelper.with(context).write("pref_without_internet_time").long(time).save()
    }

    override fun setMinimumDuration(seconds: Int) {
        PrefsHelper.with(context).write("pref_minimum_duration").int(seconds).save()
    }

    /**
     * With nothing saved, this gives 0 seconds as the minimum duration.
     */
    override fun getMinimumDuration(): Int {
        return PrefsHelper.with(context).read("pref_minimum_duration").int(0).get()
    }

    override fun setPlayerGain(gain: Int) {
        PrefsHelper.with(context).write("pref_gain_control").int(gain).save()
    }

    /**
     * The fallback is worked out again on each read, so on Android Q (API 29) or newer an unset
     * gain reads 20, and on older versions it reads 5. Once setPlayerGain has saved a value, that
     * value wins on any version.
     */
    override fun getPlayerGain(): Int {
        return PrefsHelper.with(context).read("pref_gain_control").int(
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) 20 else 5
        ).get()
    }

    override fun setNightMode(mode: Int) {
        PrefsHelper.with(context).write("pref_style_mode").int(mode).save()
    }

    /**
     * Unset reads as AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so the theme follows the device
     * until a mode is saved.
     */
    override fun getNightMode(): Int {
        return PrefsHelper.with(context).read("pref_style_mode").int(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM).get()
    }

    override fun getInstallTime(): Long {
        return PrefsHelper.with(context).read("pref_without_internet_time").long(0L).get()
    }



    override fun isCallAppEnabled(key: String): Boolean {
        // An absent key reads as true, so a call app that was never switched off is enabled.
        return PrefsHelper.with(context).read(key).boolean(true).get()
    }

    /**
     * The key comes from the caller and goes into the same store as the fixed keys. A caller key
     * that equals one of those keys would overwrite that setting.
     */
    override fun setCallAppEnabled(key: String, enabled: Boolean) {
        PrefsHelper.with(context).write(key).boolean(enabled).save()
    }

    /**
     * The stored id is trimmed on the way out. With nothing saved, the single-space fallback trims
     * to an empty string, and a saved id loses any leading or trailing whitespace.
     */
    override fun getDriveFolderId(): String {
        return PrefsHelper.with(context)
            .read("pref_folder_id")
            .string(" ")
            .get().trim()
    }

    override fun setDriveFolderId(id: String) {
        PrefsHelper.with(context).write("pref_folder_id").string(id).save()
    }

    /**
     * Defaults to true, so general notifications stay on until something turns them off.
     */
    override fun isGeneralNotificationEnabled(): Boolean {
        return PrefsHelper.with(context).read("pref_notification_general").boolean(true).get()
    }

    override fun setGeneralNotificationEnabled(enabled: Boolean) {
        PrefsHelper.with(context).write("pref_notification_general").boolean(enabled).save()
    }

    /**
     * Unset reads as true, so backups are limited to Wi-Fi until this is saved as false.
     */
    override fun isBackupOnWifiOnly(): Boolean {
        return PrefsHelper.with(context).read("pref_backup_only_by_wifi").boolean(true).get()
    }

    override fun setBackupOnWifiOnly(wifiOnly: Boolean) {
        PrefsHelper.with(context).write("pref_backup_only_by_wifi").boolean(wifiOnly).save()
    }

    /**
     * Writes the same key that isWifiOnly reads, which is separate from the key used by the backup
     * Wi-Fi setting.
     */
    override fun setWifiOnly(enabled: Boolean) {
        PrefsHelper.with(context).write("pref_is_vip").boolean(enabled).save()
    }

    /**
     * On Android Q or newer the unset fallback is MediaRecorder.AudioSource.VOICE_RECOGNITION, and
     * before Q it is VOICE_COMMUNICATION. A saved source replaces both.
     */
    override fun getAudioSource(): Int {
        return PrefsHelper.with(context).read("pref_audio_source").int(
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) MediaRecorder.AudioSource.VOICE_RECOGNITION
            else MediaRecorder.AudioSource.VOICE_COMMUNICATION
        ).get()
    }

    override fun setAudioSource(source: Int) {
        PrefsHelper.with(context).write("pref_audio_source").int(source).save()
    }

    /**
     * Reads false until setLocationPermissionAsked(true) has been saved.
     */
    override fun isLocationPermissionAsked(): Boolean {
        return PrefsHelper.with(context).read("pref_location_permission_shown").boolean(false).get()
    }

    override fun setLocationPermissionAsked(asked: Boolean) {
        PrefsHelper.with(context).write("pref_location_permission_shown").boolean(asked).save()
    }

    /**
     * Unset reads as true, so numbers that are not in the contacts get recorded unless this is
     * saved as false.
     */
    override fun isRecordUnsavedContacts(): Boolean {
        return PrefsHelper.with(context).read("pref_record_unsaved_contacts").boolean(true).get()
    }

    override fun setRecordUnsavedContacts(enabled: Boolean) {
        PrefsHelper.with(context).write("pref_record_unsaved_contacts").boolean(enabled).save()
    }

    /**
     * Shares its key with isNotificationHidden. That getter's fallback is true, so the
     * notification counts as hidden until this stores false.
     */
    override fun setNotificationHidden(hidden: Boolean) {
        PrefsHelper.with(context).write("pref_notification_hidden").boolean(hidden).save()
    }

    override fun isAppLockEnabled(): Boolean {
        return PrefsHelper.with(context).read("pref_is_without_discount").boolean(false).get()
    }

    override fun setAppLockEnabled(enabled: Boolean) {
        PrefsHelper.with(context).write("pref_is_auto_pay").boolean(enabled).save()
    }

    override fun isNotificationHidden(): Boolean {
        return PrefsHelper.with(context).read("pref_notification_hidden").boolean(true).get()
    }

    override fun isAutoRecordEnabled(): Boolean {
        // This shares its key with setAutoRecordEnabled, and defaults to true.
        return PrefsHelper.with(context).read("pref_is_recording_enabled").boolean(true).get()
    }

    override fun setAutoRecordEnabled(enabled: Boolean) {
        PrefsHelper.with(context).write("pref_is_recording_enabled").boolean(enabled).save()
    }

    /**
     * The fallback comes from BaseApplication.getInstance().getRecordingsDir() on every read and
     * is never stored. Until setRecordingsPath runs, the result follows whatever that call returns
     * at the time, and it needs the application instance to be available.
     */
    override fun getRecordingsPath(): String {
        return PrefsHelper.with(context)
            .read("pref_recordings_path")
            .string(BaseApplication.getInstance().getRecordingsDir())
            .get()
    }

    override fun setRecordingsPath(path: String) {
        PrefsHelper.with(context).write("pref_recordings_path").string(path).save()
    }

    override fun getRatingTime(): Long {
        // With nothing stored, the current time is returned, so a first read looks like a rating
        // time that was just set.
        return PrefsHelper.with(context).read("pref_review_time").long(System.currentTimeMillis()).get()
    }

    override fun setRatingTime(timestamp: Long) {
        PrefsHelper.with(context).write("pref_review_time").long(timestamp).save()
    }

    /**
     * Pairs with setThemeMode on the same key, and reads 0 when no mode has been saved.
     */
    override fun getThemeMode(): Int {
        return PrefsHelper.with(context).read("pref_without_internet_count").int(0).get().toInt()
    }

    override fun setThemeMode(mode: Int) {
        PrefsHelper.with(context).write("pref_without_internet_count").int(mode).save()
    }

    override fun isCallerIdEnabled(): Boolean {
        return PrefsHelper.with(context).read("pref_is_auto_pay").boolean(false).get()
    }

    override fun isBatteryOptimizationIgnored(): Boolean {
        return PrefsHelper.with(context).read("pref_app_locked").boolean(false).get()
    }

    override fun setBatteryOptimizationIgnored(ignored: Boolean) {
        PrefsHelper.with(context).write("pref_is_without_discount").boolean(ignored).save()
    }

    /**
     * Pairs with getLastBackupTime on the same key, which reads 0L until a timestamp has been
     * saved.
     */
    override fun setLastBackupTime(timestamp: Long) {
        PrefsHelper.with(context).write("pref_last_purchases_appeared").long(timestamp).save()
    }

    override fun getLastBackupTime(): Long {
        return PrefsHelper.with(context).read("pref_last_purchases_appeared").long(0L).get().toLong()
    }

    override fun setRecordAllCalls(record: Boolean) {
        PrefsHelper.with(context).write("pref_app_locked").boolean(record).save()
    }

    /**
     * Unset reads as false, unlike isBackupOnWifiOnly, which uses a different key and defaults to
     * true.
     */
    override fun isWifiOnly(): Boolean {
        return PrefsHelper.with(context).read("pref_is_vip").boolean(false).get()
    }

    override fun setCallerIdEnabled(enabled: Boolean) {
        PrefsHelper.with(context).write("pref_is_auto_pay").boolean(enabled).save()
    }

    /**
     * Defaults to true, so the after-call notification shows until this is saved as false.
     */
    override fun isNotificationAfterCall(): Boolean {
        return PrefsHelper.with(context).read("pref_notification_after").boolean(true).get()
    }

    override fun setNotificationAfterCall(show: Boolean) {
        PrefsHelper.with(context).write("pref_notification_after").boolean(show).save()
    }

    /**
     * Reads false until setVoiceNew(true) has been saved.
     */
    override fun isVoiceNew(): Boolean {
        return PrefsHelper.with(context).read("pref_is_voice_new").boolean(false).get()
    }

    override fun setVoiceNew(isNew: Boolean) {
        PrefsHelper.with(context).write("pref_is_voice_new").boolean(isNew).save()
    }

    /**
     * Only ever writes true; nothing in this class clears the flag.
     */
    override fun markOptimizationShown() {
        PrefsHelper.with(context).write("pref_optimization_shown").boolean(true).save()
    }
}
