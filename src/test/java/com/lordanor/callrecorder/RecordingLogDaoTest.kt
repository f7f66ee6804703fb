/*
 * Checks the recording log DAO's ordering and its date-range query against the app's Room database
 * under Robolectric. Rows are inserted and read through off, on a background thread. Names are
 * then filtered to the three this test added, so rows already in the shared database do not affect
 * the result.
 */
package com.lordanor.callrecorder

import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordingLogDaoTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Only name, date and the path derived from the name vary between rows; every other column is
     * fixed.
     */
    private fun log(name: String, date: Long) =
        RecordingLog(0, name, "123", "", "", "", date, "5", "/p/$name", false, "incoming", false, "", 0.0, 0.0)

    /** Room refuses work on the main thread, as on a device. */
    private fun <T> off(work: () -> T): T {
        var result: T? = null
        // Starts the thread and joins it, so result is set on return. If work throws, the thread
        // dies, result stays null and the unchecked cast returns that null.
        Thread { result = work() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun listsNewestFirstAndByDateRange() {
        val dao = AppDatabaseRepository.getDatabase(RuntimeEnvironment.getApplication()).recordingLogDao()
        off { listOf(log("old", 1_000L), log("new", 3_000L), log("mid", 2_000L)).forEach { dao.insert(it) } }

        val mine = setOf("new", "mid", "old")
        assertEquals(listOf("new", "mid", "old"), off { dao.getAll() }.map { it.name }.filter { it in mine })
        // the end bound is exclusive: MainActivity passes midnight after the last day
        assertEquals(listOf("mid", "old"), off { dao.getByDateRange(1_000L, 3_000L) }.map { it.name }.filter { it in mine })
    }
}
