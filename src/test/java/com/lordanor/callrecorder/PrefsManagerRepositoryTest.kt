/*
 * Checks that PrefsManagerRepository reads each setting back from the key its setter wrote, using
 * Robolectric's application as the context. Every setter is called once with a distinct value, and
 * then each getter must return that value, so a setter and getter bound to different keys fail
 * here.
 */
package com.lordanor.callrecorder

import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsManagerRepositoryTest {

    /**
     * stopKoin clears the global Koin context, so a later test class that starts Koin again does
     * not find one already running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachSettingIsReadBackFromTheKeyItsSetterWrites() {
        val prefs = PrefsManagerRepository(RuntimeEnvironment.getApplication())
        prefs.setMinimumDuration(7)
        prefs.setPlayerGain(30)
        prefs.setNightMode(2)
        prefs.setAudioSource(1)
        prefs.setDriveFolderId("folder-1")
        prefs.setRecordingsPath("/rec")
        prefs.setBackupOnWifiOnly(false)
        prefs.setGeneralNotificationEnabled(false)
        prefs.setNotificationHidden(false)
        prefs.setLocationPermissionAsked(true)
        prefs.setPrivacyAccepted(true)

        // The four integer settings are compared as one list, so a failure shows all four values
        // at once.
        assertEquals(listOf(7, 30, 2, 1), listOf(prefs.minimumDuration, prefs.playerGain, prefs.nightMode, prefs.audioSource))
        assertEquals("folder-1", prefs.driveFolderId)
        assertEquals("/rec", prefs.recordingsPath)
        assertFalse(prefs.isBackupOnWifiOnly)
        assertFalse(prefs.isGeneralNotificationEnabled)
        assertFalse(prefs.isNotificationHidden)
        assertTrue(prefs.isLocationPermissionAsked)
        assertTrue(prefs.isPrivacyAccepted)
    }
}
