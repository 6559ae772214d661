/*
 * Defines the Room database of LoginDetails rows, schema version 1, stored in the file
 * "renovation-db". getInstance builds it lazily, once per process, and every caller gets that same
 * instance.
 */
package com.quatezo.renovationnew.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.quatezo.renovationnew.model.LoginDetails

@Database(entities = [LoginDetails::class], exportSchema = false, version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun loginDetailsDao(): LoginDetailsDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: the second null test inside the lock stops two threads that
            // both saw null from building two databases.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = buildDatabase(context)
                    }
                }
            }
            return instance!!
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "renovation-db"
            ).addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                }
            }).fallbackToDestructiveMigration()
                .build()
        }

        val MIGRATION_1_2: Migration =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            }
    }
}
