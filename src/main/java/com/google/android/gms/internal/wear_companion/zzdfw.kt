/*
 * Dumps notification cross stack logs into a bug report. dumpLogs runs zzd on backgroundExecutor
 * and waits up to five seconds for it. zzd writes an indented debug log section and then a key
 * hash section, and zzc fills each one by copying every file of a notification subdirectory to the
 * writer. Failures are logged, not rethrown.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.util.Log
import com.google.common.util.concurrent.ListeningExecutorService
import dump.DumpableNames
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.PrintWriter
import java.util.Optional
import java.util.concurrent.TimeUnit
import com.google.common.io.CharStreams

class zzdfw(
    private val context: Context,
    private val backgroundExecutor: ListeningExecutorService,
    private val crossStackLogger: NotificationDebugLogger
): LogDumpable {

    override fun dump(writer: PrintWriter, args: Array<String?>) {
        DumpHelper.dump(this, writer, args)
    }

    override fun getDumpableName(): String = DumpableNames.nameOf(this)

    override fun dumpLogs(writer: IndentingPrintWriter) {
        writer.println("NotificationCrossStackLogs")
        try {
            // A timeout, an interrupt or any exception that zzd lets through comes out of get as
            // an Exception and is logged below.
            backgroundExecutor.submit(RunnableAsCallable(Runnable {
                zzd(writer)
            })).get(5, TimeUnit.SECONDS)
        } catch (e: Exception) {
            val tag = NotificationDebugLogDumperTag.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                // Log lines are split to fit the length limit: with a 24-character tag, each chunk
                // holds at most 4040 characters.
                for (chunk in "Failed to extract n10n cross stack logs.".chunked(4064 - tag.length)) {
                    Log.e(tag, chunk, e)
                }
            }
        }
    }

    /**
     * Only IOException is caught here; other exceptions reach the Future and are logged by
     * dumpLogs.
     */
    private fun zzd(writer: IndentingPrintWriter) {
        try {
            writer.print("Notification Debug Logs \n")
            // The finally restores the indent even when zzc throws; in that case the End line and
            // the key hash section are skipped.
            writer.indentLevel++
            try {
                zzc(LOG_FILE_DIRECTORY, writer)
                Optional.empty<List<String>>().ifPresent(FunctionConsumer(PrintLinesLambda(writer)))
            } finally {
                writer.indentLevel--
            }
            writer.print("Notification Debug Logs End\n")

            writer.print("Notification KeyHash Pairs \n")
            writer.indentLevel++
            try {
                zzc(KEY_HASH_DIRECTORY, writer)
            } finally {
                writer.indentLevel--
            }
            writer.print("Notification KeyHash End\n")
        } catch (e: IOException) {
            val tag = NotificationDebugLogDumperTag.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (chunk in "Exception occurred while dumping the n10n debug logs to the bugreport."
                    .chunked(4064 - tag.length)) {
                    Log.e(tag, chunk, e)
                }
            }
        }
    }

    /**
     * Copies every file of one cross stack log directory to [ipw].
     */
    fun zzc(
        fileSubDir: String,
        ipw: IndentingPrintWriter
    ) {
        val directory: PrivateFilesDirectory =
            PrivateFilesDirectory(context, "notification/$fileSubDir")
        // listFiles returns null when the directory is missing or can't be read, and then nothing
        // is written.
        val fileArray: Array<File> = directory.getFile().listFiles() ?: emptyArray<File>()
        for (file in fileArray) {
            val someFile = File(directory.getFile(), file.name)
            // use closes the reader even if copying fails; files are copied back to back with no
            // separator.
            FileReader(someFile).use { CharStreams.copy(it, ipw) }
        }
    }
    private companion object {
        const val LOG_FILE_DIRECTORY = "log_files"
        const val KEY_HASH_DIRECTORY = "key_hashes"
    }
}
