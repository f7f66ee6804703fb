package com.lordanor.callrecorder.data.local.prefs;

/**
 * Contract for persisted session state and user settings. Callers depend only on these methods,
 * not on the storage behind them.
 */
public interface PrefsManager {

    boolean isLoggedIn();
    void clearSession();
    String getUserEmail();
    void setUserEmail(String email);
    void setUserToken(String token);

    boolean isRecordingActive();
    void setRecordingActive(boolean active);
    boolean isRecordUnsavedContacts();
    void setRecordUnsavedContacts(boolean record);
    boolean isCallerIdEnabled();
    void setCallerIdEnabled(boolean enabled);

    boolean isAutoBackupEnabled();
    void setAutoBackupEnabled(boolean enabled);
    boolean isWifiOnly();
    void setWifiOnly(boolean wifiOnly);
    boolean isNotificationEnabled();
    void setNotificationEnabled(boolean enabled);
    boolean isAppLockEnabled();
    void setAppLockEnabled(boolean enabled);
    boolean isAutoRecordEnabled();
    void setAutoRecordEnabled(boolean enabled);
    /**
     * This setter has no matching getter in this interface, so the value can only be read back
     * through getPreference or hasPreference, if at all.
     */
    void setRecordAllCalls(boolean recordAll);
    int getRecordingQuality();
    void setRecordingQuality(int quality);
    int getMaxRecordingMinutes();
    void setMaxRecordingMinutes(int minutes);

    boolean isDarkMode();
    void setDarkMode(boolean darkMode);
    int getThemeMode();
    void setThemeMode(int mode);

    String getBackupPath();
    void setBackupPath(String path);
    int getSyncInterval();
    void setSyncInterval(int minutes);
    long getLastSyncTime();
    void setLastSyncTime(long time);
    long getLastBackupTime();
    void setLastBackupTime(long time);
    int getRetryCount();
    void setRetryCount(int count);

    boolean isPermissionGranted();
    void setPermissionGranted(boolean granted);
    void setInstallTime(long time);
    long getInstallTime();
    boolean isBatteryOptimizationIgnored();
    void setBatteryOptimizationIgnored(boolean ignored);

    /**
     * Generic access by raw key, for settings that have no typed method above.
     */
    String getPreference(String key);
    boolean hasPreference(String key);
    void setPreferenceFlag(String key, boolean value);
}
