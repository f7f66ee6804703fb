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

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachSettingIsReadBackFromTheKeyItsSetterWrites() {
        val prefs = PrefsManagerRepository(RuntimeEnvironment.getApplication())
        prefs.setRetryCount(7)
        prefs.setSyncInterval(30)
        prefs.setMaxRecordingMinutes(2)
        prefs.setRecordingQuality(1)
        prefs.setUserEmail("folder-1")
        prefs.setBackupPath("/rec")
        prefs.setAutoBackupEnabled(false)
        prefs.setPermissionGranted(false)
        prefs.setDarkMode(false)
        prefs.setNotificationEnabled(true)
        prefs.setRecordingActive(true)

        assertEquals(listOf(7, 30, 2, 1), listOf(prefs.retryCount, prefs.syncInterval, prefs.maxRecordingMinutes, prefs.recordingQuality))
        assertEquals("folder-1", prefs.userEmail)
        assertEquals("/rec", prefs.backupPath)
        assertFalse(prefs.isAutoBackupEnabled)
        assertFalse(prefs.isPermissionGranted)
        assertFalse(prefs.isDarkMode)
        assertTrue(prefs.isNotificationEnabled)
        assertTrue(prefs.isRecordingActive)
    }
}
