/*
 * Room builds the implementation from these annotations and binds each named parameter from the
 * method argument of the same name. Reads return rows newest first, and each update changes one
 * column of the row whose id matches.
 */
package com.lordanor.callrecorder.data.local.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

/**
 * Every method blocks; callers run them off the main thread.
 */
@Dao
interface RecordingLogDao {

    @Insert
    fun insert(log: RecordingLog): Long

    @Query("SELECT * FROM recordingLog WHERE id = :id")
    fun getById(id: Int): RecordingLog

    @Query("SELECT * FROM recordingLog ORDER BY date DESC")
    fun getAll(): List<RecordingLog>

    /**
     * The range is half-open, so a row dated exactly at end is left out. Adjacent ranges such as
     * start 0, end 100 and start 100, end 200 therefore never both return a row dated 100.
     */
    @Query("SELECT * FROM recordingLog WHERE date >= :start AND date < :end ORDER BY date DESC")
    fun getByDateRange(start: Long, end: Long): List<RecordingLog>

    @Query("UPDATE recordingLog SET isFav = :fav WHERE id = :id")
    fun updateFavorite(id: Int, fav: Boolean)

    @Query("UPDATE recordingLog SET name = :name WHERE id = :id")
    fun updateName(id: Int, name: String)

    @Query("UPDATE recordingLog SET note = :note WHERE id = :id")
    fun updateNote(id: Int, note: String)

    @Query("UPDATE recordingLog SET path = :path WHERE id = :id")
    fun updatePath(id: Int, path: String)

    @Query("UPDATE recordingLog SET duration = :duration WHERE id = :id")
    fun updateDuration(id: Int, duration: String)

    @Query("UPDATE recordingLog SET date = :date WHERE id = :id")
    fun updateDate(id: Int, date: Long)

    @Query("DELETE FROM recordingLog WHERE id = :id")
    fun deleteById(id: Int)

    @Delete
    fun deleteRecordings(logs: List<RecordingLog>)
}
