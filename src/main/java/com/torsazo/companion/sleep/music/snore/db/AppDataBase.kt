package com.torsazo.companion.sleep.music.snore.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.sleepdata.Decibel
import app.sleepdata.DecibelDao
import app.sleepdata.SleepDao
import app.sleepdata.Sleep
import app.sleepdata.Snore
import app.sleepdata.SnoreDao

/**
 * Adding or changing an entity needs a version bump and a migration, or Room will not open an
 * existing "snores.db".
 */
@Database(entities = [Snore::class, Sleep::class, Decibel::class], version = 1, exportSchema = false)
abstract class AppDataBase: RoomDatabase() {

    abstract val snoreDao: SnoreDao

    abstract val sleepDao: SleepDao

    abstract val decibelDao: DecibelDao

    companion object {

        @Volatile
        private var INSTANCE : AppDataBase? = null

        fun getDatabase(context : Context): AppDataBase {
            if (INSTANCE == null) {
                // The application context keeps the cached instance from holding the caller's
                // Activity.
                // The snore services read and write on the main handler too.
                INSTANCE = Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, "snores.db").allowMainThreadQueries().build()
            }
            return INSTANCE!!
        }
    }
}
