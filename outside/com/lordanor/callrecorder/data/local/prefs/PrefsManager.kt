/*
 * Declares the contract for reading and writing app settings, mostly as paired getters and setters
 * grouped by onboarding, sync, backup, call recording, appearance, security, storage,
 * notifications and user contact. Storage, defaults and behaviour are left to implementations, so
 * callers rely only on these signatures, plus the generic key-based access at the end.
 */
package com.lordanor.callrecorder.data.local.prefs

/**
 * Preferences manager interface
 * Handles app-wide preferences and settings storage.
 */
interface PrefsManager {

    fun isOnboardingCompleted(): Boolean

    fun setOnboardingCompleted(completed: Boolean)

    fun isShowTutorial(): Boolean

    fun setShowTutorial(show: Boolean)

    fun getLastSyncTime(): Long

    fun setLastSyncTime(timestamp: Long)

    fun isAutoSyncEnabled(): Boolean

    fun setAutoSyncEnabled(enabled: Boolean)

    /**
     * The interval is an Int, and the setter names its parameter minutes.
     */
    fun getSyncInterval(): Int

    fun setSyncInterval(minutes: Int)

    fun isWifiOnly(): Boolean

    fun setWifiOnly(wifiOnly: Boolean)

    fun isCloudBackupEnabled(): Boolean

    fun setCloudBackupEnabled(enabled: Boolean)

    fun getLastBackupTime(): Long

    fun setLastBackupTime(timestamp: Long)

    fun isCallRecordingEnabled(): Boolean

    fun setCallRecordingEnabled(enabled: Boolean)

    fun isCallRecordingPaused(): Boolean

    fun setCallRecordingPaused(paused: Boolean)

    /**
     * Source, quality, theme and sort order are plain Int codes, and this interface does not fix
     * their valid range.
     */
    fun getCallRecordingSource(): Int

    fun setCallRecordingSource(source: Int)

    fun getRecordingQuality(): Int

    fun setRecordingQuality(quality: Int)

    fun getThemeMode(): Int

    fun setThemeMode(mode: Int)

    fun isDarkModeEnabled(): Boolean

    fun setDarkModeEnabled(enabled: Boolean)

    fun getSortOrder(): Int

    fun setSortOrder(order: Int)

    fun isPinEnabled(): Boolean

    fun setPinEnabled(enabled: Boolean)

    fun setPinCode(pin: String)

    fun isBiometricEnabled(): Boolean

    fun setBiometricEnabled(enabled: Boolean)

    fun getStorageLimit(): Long

    fun setStorageLimit(limit: Long)

    fun isAutoDeleteEnabled(): Boolean

    fun setAutoDeleteEnabled(enabled: Boolean)

    fun areNotificationsEnabled(): Boolean

    fun setNotificationsEnabled(enabled: Boolean)

    fun isRecordingStatusNotificationEnabled(): Boolean

    fun setRecordingStatusNotificationEnabled(enabled: Boolean)

    fun isSyncStatusNotificationEnabled(): Boolean

    fun setSyncStatusNotificationEnabled(enabled: Boolean)

    /**
     * The nullable return lets an implementation report an unset email or phone, while the setters
     * accept only non-null strings.
     */
    fun getUserEmail(): String?

    fun setUserEmail(email: String)

    fun getUserPhone(): String?

    fun setUserPhone(phone: String)

    fun clearAll()

    fun resetDefaults()

    /**
     * Key-based access sits beside the typed methods, and hasKey lets callers test whether a key
     * is present before reading it.
     */
    fun hasKey(key: String): Boolean

    fun setPreference(key: String, value: Boolean)

    fun getPreference(key: String): String?
}
