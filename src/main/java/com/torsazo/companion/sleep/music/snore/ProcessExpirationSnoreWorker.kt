/*
 * Deletes snore records whose end time is older than a number of days given in the work input,
 * removing both the file at each record's path and its database row. It then stores the run time
 * in preferences.
 */
package com.torsazo.companion.sleep.music.snore

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torsazo.android.common.utils.Logger
import com.torsazo.android.common.utils.PreferenceUtils
import com.torsazo.android.common.utils.TimeUtils
import com.torsazo.companion.sleep.music.snore.db.AppDataBase
import java.io.File
import java.util.concurrent.TimeUnit

class ProcessExpirationSnoreWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    companion object {

        const val KEY_DIS_DAYS = "days"
    }

    override fun doWork(): Result {
        // A missing key reads as 0, and any value of 0 or less makes the work fail without
        // touching data.
        val days = inputData.getInt(KEY_DIS_DAYS, 0)
        Logger.d("SnoreWorker", "doWork, days : $days")
        return if (days > 0) {
            // Example: with days = 7, the cutoff is now minus 604,800,000 ms, and only records
            // that ended before that instant are removed.
            val expirationTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())
            val snoreDao = AppDataBase.getDatabase(applicationContext).snoreDao
            Logger.d("SnoreWorker", "doWork, expirationTime : ${TimeUtils.formatTime(expirationTime)}")
            snoreDao.getAll()?.forEach {
                Logger.d("SnoreWorker", "snore : $it")
                if (it.endTime < expirationTime) {
                    Logger.d("SnoreWorker", "is expiration, delete it from local folder and db")
                    val file = File(it.path)
                    // The row is deleted even when its file is already gone, so stale rows cannot
                    // outlive their files.
                    if (file.exists()) {
                        file.delete()
                    }
                    snoreDao.delete(it)
                }
            }
            // This is written on every successful run, even when nothing was expired.
            PreferenceUtils.putLong(applicationContext, "sleep_snore", "last_update_time", System.currentTimeMillis())

            Result.success()
        } else {
            Result.failure()
        }
    }
}
