package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.io.File

/**
 * Deletes old files in a directory.
 */
object OldFileCleaner {

    private val zzb = TagValidator.makeTagPair(LogFlags.truncateTag("WearBR"), "[Files]")

    /**
     * Sorts the files in the specified directory and deletes those among the
     * first "num" of them that were last modified longer ago than the threshold.
     *
     * @param dir  The directory to be cleaned
     * @param num  The maximum number of files that are checked for deletion
     * @param age  The age in milliseconds that a file needs to be to be deleted
     * @return True if at least one file was deleted
     */
    fun deleteOldFiles(dir: File, num: Int, age: Long): Boolean {
        // Returns false when the directory cannot be listed or is empty.
        val files = dir.listFiles() ?: return false
        val len = files.size
        if (len == 0) return false

        // Create a map of the files to their last modified time.
        val map = files.associateWith { it.lastModified() }

        // Sort the files by the last modified time using that map, oldest first.
        if (files.size > 1) {
            files.sortBy { map.getValue(it) }
        }

        // Take at most "num" files from the start of the sorted array.
        val oldestFiles = files.take(num.coerceAtMost(len))

        var success = false

        // Delete the files that are older than the threshold.
        for (file in oldestFiles) {
            // The current time is read for each file, so a long loop compares against a later
            // time.
            val now = System.currentTimeMillis()
            if (now - file.lastModified() > age) {
                // A file that fails to delete is skipped and does not set the result.
                if (file.delete()) {
                    // Long messages are split so that each line fits into a single log entry.
                    if (Log.isLoggable(zzb[0], Log.DEBUG)) {
                        for (chunk in "Deleted old file $file".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                            Log.d(zzb[0], zzb[1] + " " + chunk)
                        }
                    }
                    success = true
                }
            }

        }
        return success
    }
}
