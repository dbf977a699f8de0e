/*
 * Receives bug reports, screenshots and screen recordings that a watch publishes as data items,
 * and sends the messages that request them. onDataChanged picks a handler by path prefix, deletes
 * the data item, then launches a handler coroutine on the IO dispatcher and passes it this
 * manager. The handler can then use the asset extraction, timestamp helpers and the three mutable
 * latest-value stores whose flows are exposed publicly. Stored reports live in bugReportsDir as
 * pairs of "wearable-" files sharing one timestamp. zzx pairs those files back up when listing.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.util.Log
import bugreport.BugReport
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal class BugReportManagerImpl(
    messageClientSender: MessageSender,
    dataClientReader: DataClientReader,
    dataClient: DataClient,
    context: Context,
    ioCoroutineDispatcher: IoDispatcherHolder,
    currentTimeProvider: Clock,
) : DataEventListener(), BugReportManager {

    private val zzc = messageClientSender
    private val zzd = dataClientReader
    private val zze = dataClient
    private val zzf = context
    private val zzg = ioCoroutineDispatcher
    private val zzq = currentTimeProvider

    /**
     * Reports are kept in filesDir, so they survive cache clearing; OldFileCleaner cleans this directory
     * and zzx lists it.
     */
    internal val bugReportsDir = context.filesDir.resolve("bugreports").also { it.mkdir() }
    internal val cacheBugReportsDir = context.cacheDir.resolve("bugreports").also { it.mkdir() }
    internal val tempBugReportsDir = context.cacheDir.resolve("bugreports").also { it.mkdir() }
    /**
     * Used as the cleanup target, the destination of incoming archives and the base for the path
     * containment check.
     */
    private val zzh = bugReportsDir

    /**
     * Starts with no value and is written through the internal store, while callers observe the
     * read-only flow.
     */
    internal val mutableLastReceivedBugReportFlow = LatestValueStore<BugReport>(null)
    override val lastReceivedBugReportFlow = mutableLastReceivedBugReportFlow.toCurrentFlowable()

    internal val mutableLastReceivedScreenshotFlow = LatestValueStore<File>(null)
    override val lastReceivedScreenshotFlow = mutableLastReceivedScreenshotFlow.toCurrentFlowable()

    internal val mutableLastReceivedScreenRecordingFlow = LatestValueStore<File>(null)
    override val lastReceivedScreenRecordingFlow =
        mutableLastReceivedScreenRecordingFlow.toCurrentFlowable()

    /**
     * Only TYPE_CHANGED items under the three prefixes are acted on. Other paths fall through with
     * nothing done, and deletions are only logged.
     */
    override fun onDataChanged(dataEvent: DataEvent) {
        when (dataEvent.type) {
            DataEvent.TYPE_CHANGED -> {
                val uri = dataEvent.dataItem.uri
                val path = uri.path.orEmpty()
                when {
                    path.startsWith("/bugreport/bugreport") -> {
                        // Long messages are split so that each line fits into a single log entry.
                        if (Log.isLoggable(zzb[0], Log.INFO)) {
                            // Each chunk is 4064 minus the prefix, the joining space and the tag,
                            // so tag, prefix and chunk together stay within 4064 characters.
                            for (chunk in "Handling bug report data.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                                Log.i(zzb[0], zzb[1] + " " + chunk)
                            }
                        }

                        val dataItem = dataEvent.dataItem
                        // Delete up to 8 of the first sorted bug report files that are older than seven days.
                        OldFileCleaner.deleteOldFiles(zzh, 8, 604800000L)
                        // All keys of the item's data map are copied into the builder, and the
                        // report and screenshot names are read from the result.
                        val bugReportData = BugReportData.builder().putAll(zzd.toDataMap(dataItem)).build()

                        val bugReportName = bugReportData.bugreportName
                        val screenshotName = bugReportData.screenshotName
                        // The "wearable-" prefix is what zzx filters on when listing, and zzw
                        // strips "wearable-bugreport-" to get an id.
                        val zipFile = File(zzh, "wearable-$bugReportName")

                        // The item is deleted before the name check, so a rejected report is also
                        // removed from the data layer.
                        zze.deleteDataItems(dataItem.uri, DataClient.FILTER_LITERAL)
                        // A name such as "../x" resolves outside bugReportsDir and fails the
                        // check, so nothing is written for it.
                        if (!zzy(zzh, zipFile)) {
                            if (Log.isLoggable(zzb[0], Log.WARN)) {
                                for (chunk in "Ignoring bug report with invalid name.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                                    Log.w(zzb[0], zzb[1] + " " + chunk)
                                }
                            }
                            return
                        }
                        // A fresh scope is created per event, so the handler keeps running after
                        // onDataChanged returns.
                        CoroutineScope(zzg.dispatcher).launch {
                            HandleBugReportCoroutine(bugReportData, this@BugReportManagerImpl, zipFile, screenshotName)()
                        }
                    }

                    path.startsWith("/bugreport/screenshot") -> {
                        if (Log.isLoggable(zzb[0], Log.INFO)) {
                            for (chunk in "Handling screenshot data.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                                Log.i(zzb[0], zzb[1] + " " + chunk)
                            }
                        }

                        val dataItem = dataEvent.dataItem
                        // Unlike the bug report branch, no name check or cleanup runs before the
                        // handler is launched.
                        val screenshotData = ScreenshotResponse2(zzd.toDataMap(dataItem))
                        zze.deleteDataItems(dataItem.uri, DataClient.FILTER_LITERAL)
                        CoroutineScope(zzg.dispatcher).launch {
                            HandleScreenshotCoroutine(screenshotData, this@BugReportManagerImpl)()
                        }
                    }

                    path.startsWith("/bugreport/screen-recording") -> {
                        if (Log.isLoggable(zzb[0], Log.INFO)) {
                            for (chunk in "Handling screen recording data.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                                Log.i(zzb[0], zzb[1] + " " + chunk)
                            }
                        }

                        val dataItem = dataEvent.dataItem
                        val screenRecordingData =
                            ImmutableDataMap.newBuilder().merge(zzd.toDataMap(dataItem)).build()
                        zze.deleteDataItems(dataItem.uri, DataClient.FILTER_LITERAL)
                        CoroutineScope(zzg.dispatcher).launch {
                            HandleScreenRecordingCoroutine(screenRecordingData, this@BugReportManagerImpl)()
                        }
                    }
                }
            }

            DataEvent.TYPE_DELETED -> {
                // The threshold is DEBUG on user builds and INFO otherwise, and the message goes
                // through Log.d either way.
                if (Log.isLoggable(zzb[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                    for (chunk in "Delete event received. Ignoring.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                        Log.d(zzb[0], zzb[1] + " " + chunk)
                    }
                }
            }
        }
    }

    /**
     * The loader gets this manager and runs on the IO dispatcher, so directory listing stays off
     * the caller's thread.
     */
    override suspend fun listBugReports() = withContext(zzg.dispatcher) {
        AllBugReportsLoader(this@BugReportManagerImpl)()
    }

    override suspend fun requestBugReport(peerId: String) = zzn(peerId)

    override suspend fun requestScreenshot(peerId: String) = zzo(peerId)

    /** Suspends until the request has been sent to the node, and tells whether it was. */
    private suspend fun zzn(nodeIdentifier: String): SuccessOrFailure {
        if (Log.isLoggable(zzb[0], Log.INFO)) {
            for (chunk in "Requesting bugreport for $nodeIdentifier".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                Log.i(zzb[0], zzb[1] + " " + chunk)
            }
        }
        // The request carries an empty payload and is told apart only by its path. A null awaited
        // result is reported as FAILURE.
        return zzc.sendMessage(nodeIdentifier, "/bugreport/bugreport", ByteArray(0), null).await()
            ?: SuccessOrFailure.FAILURE
    }

    private suspend fun zzo(nodeIdentifier: String): SuccessOrFailure {
        if (Log.isLoggable(zzb[0], Log.INFO)) {
            for (chunk in "Requesting screenshot for $nodeIdentifier".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                Log.i(zzb[0], zzb[1] + " " + chunk)
            }
        }
        return zzc.sendMessage(nodeIdentifier, "/bugreport/screenshot", ByteArray(0), null).await()
            ?: SuccessOrFailure.FAILURE
    }

    /**
     * Copies source into destinationFile. Compression changes only when the flags differ: a gzip
     * source into a plain output is decompressed, a plain source into a gzip output is compressed,
     * and equal flags copy bytes unchanged. Returns the file, or null on an IOException.
     */
    private fun zzt(
        destinationFile: File,
        source: InputStream,
        isSourceZip: Boolean,
        isOutputZip: Boolean
    ): File? {
        var os: OutputStream = BufferedOutputStream(FileOutputStream(destinationFile))
        var zipStream: InputStream = source
        try {
            if (isSourceZip != isOutputZip) {
                if (isSourceZip) {
                    zipStream = GZIPInputStream(source)
                }
                if (isOutputZip) {
                    os = GZIPOutputStream(os)
                }
            }
            zipStream.copyTo(os)
            // Closing inside the try flushes the buffer and any gzip trailer, so a failure there
            // also yields null. The later close in finally then has nothing to do.
            os.close()
        } catch (e: IOException) {
            if (Log.isLoggable(zzb[0], Log.WARN)) {
                for (chunk in "BugReportRunnable: error while writing bug report data...".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                    Log.w(zzb[0], zzb[1] + " " + chunk, e)
                }
            }
            return null
        } finally {
            try {
                zipStream.close()
            } catch (e: IOException) {
            }
            try {
                os.close()
            } catch (e: IOException) {
            }
        }
        return destinationFile
    }

    /**
     * Copies the asset into [file]; null if fetching or copying fails. The callers' flags are
     * zzu's, in its order: [deleteResourceFile] says the asset is gzip-compressed, [allowLegacy]
     * that the file is to be (a bug report's archive stays as the watch sent it, its screenshot is
     * unpacked).
     */
    internal suspend fun extractAssetIntoFile(
        file: File,
        asset: Asset,
        deleteResourceFile: Boolean,
        allowLegacy: Boolean
    ): File? = zzu(file, asset, deleteResourceFile, allowLegacy)

    /**
     * Opens the asset's descriptor through the data client and streams it through zzt. A failed
     * fetch, a null value or any exception during the copy is logged and gives null.
     */
    private suspend fun zzu(
        file: File,
        asset: Asset,
        isSourceZip: Boolean,
        isOutputZip: Boolean
    ): File? {
        val result = zzapq.zzb(zze.getFdForAsset(asset))
        var copiedFile: File? = null
        // A success with no value is treated as a failure.
        var error: Throwable? = result.exceptionOrNull()
            ?: if (result.getOrNull() == null) IllegalStateException("Received a null result when a value was required.") else null
        if (error == null) {
            try {
                // The input stream is closed by use even when zzt throws. Exceptions other than
                // IOException reach the catch below.
                copiedFile = result.getOrThrow().inputStream.use {
                    zzt(file, it, isSourceZip, isOutputZip)
                }
            } catch (e: Exception) {
                error = e
            }
        }
        if (error != null) {
            if (Log.isLoggable(zzb[0], Log.WARN)) {
                for (chunk in "Unable to write asset data to file".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                    Log.w(zzb[0], zzb[1] + " " + chunk, error)
                }
            }
            return null
        }
        return copiedFile
    }

    internal fun createTimestamp() = zzp()

    internal fun getBugReportId(file: File) = zzw(file)

    internal fun loadBugReports(dir: File) = zzx(dir)

    /**
     * The fields are zero-padded and fixed width, so these strings sort chronologically as text
     * and match zzv's pattern.
     */
    private fun zzp(): String {
        val date = Date()
        val formatter = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        return formatter.format(date)
    }

    private fun zzv(name: String?): String? {
        // Finds the first run of digits shaped 4-2-2-2-2-2 anywhere in the name and returns just
        // that run, or null when there is none.
        val matcher = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d").matcher(name)
        if (matcher.find()) {
            return matcher.group()
        }
        return null
    }

    private fun zzw(file: File): String {
        // For example, "wearable-bugreport-abc.zip" gives "abc". A name lacking either affix keeps
        // that part.
        return file.name.removePrefix("wearable-bugreport-").removeSuffix(".zip")
    }

    private fun zzy(base: File, file: File): Boolean {
        return try {
            // The appended separator stops the base directory itself, or a sibling such as
            // "bugreports2", from counting as inside it.
            file.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Lists dir and rebuilds reports from files named "wearable-…" that share one timestamp. An
     * unreadable directory gives an empty list.
     */
    private fun zzx(dir: File): List<BugReport> {
        val files = dir.listFiles()
        if (files == null) {
            if (Log.isLoggable(zzb[0], Log.WARN)) {
                for (chunk in "Failed to open bug report directory.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                    Log.w(zzb[0], zzb[1] + " " + chunk)
                }
            }
            return emptyList()
        }

        // Step 1: Get all files with names that start with the prefix.
        val filesWithPrefix = files.filter { it.name.startsWith("wearable-") }

        // Step 2: Get all files that have a timestamp.
        val filesWithTimestamp = filesWithPrefix.filter { zzv(it.name) != null }

        // Step 3: Group files by timestamp.
        val timestampToFilesMap = mutableMapOf<String?, MutableList<File>>()
        filesWithTimestamp.forEach { file ->
            val timestamp = zzv(file.name)
            val fileList = timestampToFilesMap.getOrPut(timestamp) { mutableListOf() }
            fileList.add(file)
        }

        // Step 4: Keep only timestamps that have exactly two files.
        val validGroups = timestampToFilesMap.filter { it.value.size == 2 }

        val validGroupsList = validGroups.entries
            // Newest first.
            .sortedByDescending { it.key }

        val bugReports = validGroupsList.map { group ->
            // Put the file that is not the png first.
            if (group.value[0].name.trim().endsWith("png")) {
                Collections.swap(group.value, 0, 1)
            }
            // The id comes from the first file, which after the swap is the non-png one when there
            // is one.
            BugReport(
                zzw(group.value[0]),
                group.value[0],
                group.value[1]
            )
        }

        return bugReports
    }

    companion object {
        /**
         * Holds the tag and the message prefix. Element 0 is the log tag, and element 1 is
         * prepended to every logged chunk.
         */
        private val zzb = TagValidator.makeTagPair(LogFlags.truncateTag("WearBR"), "[Manager]")

        /**
         * Gives other code the same tag pair this manager logs with.
         */
        @JvmStatic
        fun logTags(): Array<String> = zzb
    }
}
