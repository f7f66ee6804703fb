/*
 * Describes one stored call recording as a row of the recordingLog table. With no column
 * annotations, each property name is also its column name, which the migrations' ALTER statements
 * depend on. Serializable lets a row be passed in an Intent or Bundle.
 */
package com.lordanor.callrecorder.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "recordingLog")
data class RecordingLog(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var name: String,
    var number: String,
    var note: String,
    var image: String,
    var time: String,
    var date: Long,
    var duration: String,
    var path: String,
    var isFav: Boolean,
    var type: String,
    var isDetected: Boolean,
    var location: String,
    var latitude: Double,
    var longitude: Double
) : Serializable
