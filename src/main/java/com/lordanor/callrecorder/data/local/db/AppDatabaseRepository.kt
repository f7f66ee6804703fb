/*
 * Builds and hands out the app's single Room database, whose one table holds RecordingLog rows,
 * and brings older database files up to schema version 3. Callers go through getDatabase, which
 * creates the instance on first use and returns that same one afterwards; recordingLogDao on it
 * gives the data access. When an older file is opened, the migrations run in order, so a version-1
 * database gets the location columns first and then the date column.
 */
package com.lordanor.callrecorder.data.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [RecordingLog::class], version = 3, exportSchema = false)
abstract class AppDatabaseRepository : RoomDatabase() {

    abstract fun recordingLogDao(): RecordingLogDao

    companion object {
        private const val DB_NAME = "callrecorder.db"

        /**
         * Volatile so that a thread reading this outside the lock in getDatabase sees an instance
         * that another thread has fully built and stored.
         */
        @Volatile
        private var instance: AppDatabaseRepository? = null

        /**
         * The first null check skips the lock once the database exists. The second check, inside
         * the lock, stops two threads that both saw null from each building a database. The
         * application context is used so the singleton does not keep an activity alive.
         */
        fun getDatabase(context: Context): AppDatabaseRepository {
            return instance ?: synchronized(AppDatabaseRepository::class.java) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabaseRepository::class.java,
                    DB_NAME
                )
                    .addCallback(object : RoomDatabase.Callback() {})
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .build()
                    .also { instance = it }
            }
        }

        /**
         * SQLite lets ALTER TABLE add a NOT NULL column only with a default, so each column names
         * one; existing rows get 0.0 for latitude and longitude.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'recordingLog' ADD COLUMN 'location' TEXT NOT NULL DEFAULT \"\"")
                database.execSQL("ALTER TABLE 'recordingLog' ADD COLUMN 'latitude' DOUBLE NOT NULL DEFAULT 0.0")
                database.execSQL("ALTER TABLE 'recordingLog' ADD COLUMN 'longitude' DOUBLE NOT NULL DEFAULT 0.0")
            }
        }

        // Existing rows get the migration time as their date
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'recordingLog' ADD COLUMN 'date' INTEGER NOT NULL DEFAULT ${System.currentTimeMillis()}")
            }
        }
    }
}
