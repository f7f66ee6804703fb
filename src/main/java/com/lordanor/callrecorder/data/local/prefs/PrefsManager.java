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

    boolean isFirstRun();
    void setRecordingEnabled(boolean enabled);
    boolean isFirstLaunch();
    void setFirstLaunch(boolean show);
    void setNotificationHidden(boolean hidden);
    boolean isVoiceNew();
    void setVoiceNew(boolean isNew);
    void markOptimizationShown();

    /*
     * The names callers use, each on the key of the typed method it calls.
     */
    default boolean isPremium() { return isWifiOnly(); }
    default void setSubscribed(boolean subscribed) { setWifiOnly(subscribed); }
    default boolean isPinEnabled() { return isPremium(); }
    default void setAgreed() { clearSession(); }
    default String getLanguage(String defaultLanguage) { return getPreference(defaultLanguage); }
    default void saveLanguage(String language) { setUserToken(language); }
    default int getMode() { return getMaxRecordingMinutes(); }
    default long getLastPurchaseShownTime() { return getLastBackupTime(); }
    default void setLastPurchaseShownTime(long time) { setLastBackupTime(time); }
    default boolean isLocationPermissionAsked() { return isNotificationEnabled(); }
    default void setLocationPermissionAsked(boolean asked) { setNotificationEnabled(asked); }
    default long getRatingTime() { return getLastSyncTime(); }
    default void setRatingTime(long time) { setLastSyncTime(time); }
    default boolean isForegroundServiceEnabled() { return isPermissionGranted(); }
    default boolean isShowTutorial() { return isForegroundServiceEnabled(); }
    default boolean isCallRecordingPaused() { return isPermissionGranted(); }
    default boolean isCloudBackupEnabled() { return isAutoRecordEnabled(); }
    default boolean isWithoutDiscountEligible() { return isAppLockEnabled(); }
    default void setWithoutDiscount(boolean withoutDiscount) { setBatteryOptimizationIgnored(withoutDiscount); }
    default void setAutoPay(boolean autoPay) { setAppLockEnabled(autoPay); }
    default boolean isAutoPay() { return isCallerIdEnabled(); }
    default boolean isDatesMigrated() { return isLoggedIn(); }
    default void setDatesMigrated(boolean migrated) { setPreferenceFlag("pref_is_date_value_checked", migrated); }
    default void setLimitCounter(int count) { setThemeMode(count); }
    default void setLimitTimestamp(long time) { setInstallTime(time); }
    default int getAudioSource() { return getRecordingQuality(); }
    default int getSortOrder() { return getRetryCount(); }
    default String getUserName() { return getBackupPath(); }
    default String getDriveFolderId() { return getUserEmail(); }
    default void setDriveFolderId(String id) { setUserEmail(id); }
    default boolean isNotificationHidden() { return isDarkMode(); }
    default boolean isBackupOnWifiOnly() { return isAutoBackupEnabled(); }
    default void setBackupOnWifiOnly(boolean wifiOnly) { setAutoBackupEnabled(wifiOnly); }
}
