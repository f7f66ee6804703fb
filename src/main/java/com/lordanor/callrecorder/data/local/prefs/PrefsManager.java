/*
 * Declares typed reads and writes for the app's stored settings: on/off flags, ids, a path,
 * timestamps, integer modes and per-key call-app flags. Most settings come as an is/get and set
 * pair, and a caller reads back through the getter what it wrote through the matching setter. The
 * default methods at the end add no storage of their own: each one renames an existing accessor,
 * so writing under one name changes what the other name reads.
 */
package com.lordanor.callrecorder.data.local.prefs;

public interface PrefsManager {

    boolean isDatesMigrated();
    void setDatesMigrated(boolean migrated);
    /**
     * setAgreed takes no value, so through this interface it can only record agreement and never
     * clear it.
     */
    void setAgreed();
    String getDriveFolderId();
    void setDriveFolderId(String id);
    void saveLanguage(String language);
    String getLanguage(String defaultLanguage);

    boolean isPrivacyAccepted();
    void setPrivacyAccepted(boolean accepted);
    boolean isRecordUnsavedContacts();
    void setRecordUnsavedContacts(boolean record);
    boolean isCallerIdEnabled();
    void setCallerIdEnabled(boolean enabled);

    boolean isBackupOnWifiOnly();
    void setBackupOnWifiOnly(boolean wifiOnly);
    boolean isWifiOnly();
    void setWifiOnly(boolean wifiOnly);
    boolean isLocationPermissionAsked();
    void setLocationPermissionAsked(boolean asked);
    boolean isAppLockEnabled();
    void setAppLockEnabled(boolean enabled);
    boolean isAutoRecordEnabled();
    void setAutoRecordEnabled(boolean enabled);
    /**
     * Writes pref_app_locked, the key that isBatteryOptimizationIgnored reads.
     */
    void setRecordAllCalls(boolean recordAll);
    int getAudioSource();
    void setAudioSource(int source);
    int getNightMode();
    void setNightMode(int mode);

    boolean isNotificationHidden();
    int getThemeMode();
    void setThemeMode(int mode);

    String getRecordingsPath();
    void setRecordingsPath(String path);
    int getPlayerGain();
    void setPlayerGain(int gain);
    long getRatingTime();
    void setRatingTime(long time);
    long getLastBackupTime();
    void setLastBackupTime(long time);
    /**
     * The minimum duration is in seconds, as the setter's parameter names it.
     */
    int getMinimumDuration();
    void setMinimumDuration(int seconds);

    boolean isGeneralNotificationEnabled();
    void setGeneralNotificationEnabled(boolean enabled);
    void setInstallTime(long time);
    long getInstallTime();
    boolean isBatteryOptimizationIgnored();
    void setBatteryOptimizationIgnored(boolean ignored);

    /**
     * Per-call-app recording flags, keyed by call type or app ("incoming", "outgoing", "whatsapp"…).
     * A key that was never written reads as enabled.
     */
    boolean isCallAppEnabled(String key);
    void setCallAppEnabled(String key, boolean enabled);

    boolean isFirstRun();
    boolean isNotificationAfterCall();
    void setNotificationAfterCall(boolean show);
    void setNotificationHidden(boolean hidden);
    boolean isVoiceNew();
    void setVoiceNew(boolean isNew);
    /**
     * Like setAgreed, markOptimizationShown takes no value and so can record only one state.
     */
    void markOptimizationShown();

    /*
     * The names callers use, each on the key of the typed method it calls.
     */
    default boolean isPremium() { return isWifiOnly(); }
    default void setSubscribed(boolean subscribed) { setWifiOnly(subscribed); }
    /**
     * Goes through isPremium, so it reads the same wifi-only flag.
     */
    default boolean isPinEnabled() { return isPremium(); }
    /**
     * Purchase-shown time and last backup time share one stored value, so setting either
     * overwrites the other.
     */
    default long getLastPurchaseShownTime() { return getLastBackupTime(); }
    default void setLastPurchaseShownTime(long time) { setLastBackupTime(time); }
    default boolean isWithoutDiscountEligible() { return isAppLockEnabled(); }
    default void setWithoutDiscount(boolean withoutDiscount) { setBatteryOptimizationIgnored(withoutDiscount); }
    default void setAutoPay(boolean autoPay) { setAppLockEnabled(autoPay); }
    default boolean isAutoPay() { return isCallerIdEnabled(); }
    default void setLimitCounter(int count) { setThemeMode(count); }
    default void setLimitTimestamp(long time) { setInstallTime(time); }
}
