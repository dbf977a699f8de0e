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
import result.Result2

class zzbdm(
    messageClientSender: MessageSender,
    dataClientReader: DataClientReader,
    dataClient: DataClient,
    context: Context,
    ioCoroutineDispatcher: IoDispatcherHolder,
    currentTimeProvider: zzbdo,
) : DataEventListener(), zzbdr {

    private val zzc = messageClientSender
    private val zzd = dataClientReader
    private val zze = dataClient
    private val zzf = context
    private val zzg = ioCoroutineDispatcher
    private val zzq = currentTimeProvider

    /**
     * Reports are kept in filesDir, so they survive cache clearing; zzbdt cleans this directory
     * and zzx lists it.
     */
    private val zzh = context.filesDir.resolve("bugreports").also { it.mkdir() }
    private val zzi = context.cacheDir.resolve("bugreports").also { it.mkdir() }
    private val zzj = context.cacheDir.resolve("bugreports").also { it.mkdir() }

    private val zzk = LatestValueStore(null)
    private val zzn = zzk.toCurrentFlowable()
    override fun zzc() = zzn

    private val zzm = LatestValueStore(null)
    private val zzp = zzm.toCurrentFlowable()
    override fun zzd() = zzp

    private val zzl = LatestValueStore(null)
    private val zzo = zzl.toCurrentFlowable()
    override fun zze() = zzo

    /**
     * Work runs on the zzg dispatcher, so this callback returns without waiting for any file
     * copying.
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
                            // Each chunk leaves room for zzb[1], the joining space and the tag.
                            // For example, a 6-character tag and a 9-character prefix give chunks
                            // of 4064 - 9 - 1 - 6 = 4048 characters.
                            for (chunk in "Handling bug report data.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                                Log.i(zzb[0], zzb[1] + " " + chunk)
                            }
                        }

                        val dataItem = dataEvent.dataItem
                        // Delete up to 8 of the first sorted bug report files that are older than seven days.
                        zzbdt.zza(zzh, 8, 604800000L)
                        val builder = zzdy.zza()
                        builder.zza(zzd.zza(dataItem))
                        val bugReportData = builder.zzb()

                        val bugReportName = bugReportData.zzd()
                        val screenshotName = bugReportData.zze()
                        // The name comes from the received data item, so it may contain separators
                        // or ".." that move the file elsewhere.
                        val zipFile = File(zzh, "wearable-$bugReportName")

                        // The item is deleted before validation, so a rejected report is still
                        // removed from the data layer.
                        zze.deleteDataItems(dataItem.uri)
                        // The canonical path must lie strictly inside zzh. The appended separator
                        // stops a sibling such as "bugreports2" from passing the prefix test.
                        if (!zzy(zzh, zipFile)) {
                            if (Log.isLoggable(zzb[0], Log.WARN)) {
                                for (chunk in "Ignoring bug report with invalid name.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                                    Log.w(zzb[0], zzb[1] + " " + chunk)
                                }
                            }
                            return
                        }
                        // Each event gets a new scope that this class never cancels, so the copy
                        // can outlive this listener call.
                        CoroutineScope(zzg.zza()).launch {
                            bugReportRunnable(bugReportData, zipFile, screenshotName)
                        }
                    }

                    path.startsWith("/bugreport/screenshot") -> {
                        if (Log.isLoggable(zzb[0], Log.INFO)) {
                            for (chunk in "Handling screenshot data.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                                Log.i(zzb[0], zzb[1] + " " + chunk)
                            }
                        }

                        val dataItem = dataEvent.dataItem
                        val builder = zzee.zza()
                        builder.zza(zzd.zza(dataItem))
                        val screenshotData = builder.zzb()
                        zze.deleteDataItems(dataItem.uri)
                        CoroutineScope(zzg.zza()).launch {
                            screenshotRunnable(screenshotData)
                        }
                    }

                    path.startsWith("/bugreport/screen-recording") -> {
                        if (Log.isLoggable(zzb[0], Log.INFO)) {
                            for (chunk in "Handling screen recording data.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                                Log.i(zzb[0], zzb[1] + " " + chunk)
                            }
                        }

                        val dataItem = dataEvent.dataItem
                        val builder = zzeb.zza()
                        builder.zza(zzd.zza(dataItem))
                        val screenRecordingData = builder.zzb()
                        zze.deleteDataItems(dataItem.uri)
                        CoroutineScope(zzg.zza()).launch {
                            screenRecordingRunnable(screenRecordingData)
                        }
                    }
                }
            }

            DataEvent.TYPE_DELETED -> {
                if (Log.isLoggable(zzb[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                    for (chunk in "Delete event received. Ignoring.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                        Log.d(zzb[0], zzb[1] + " " + chunk)
                    }
                }
            }
        }
    }

    /**
     * Listing the directory touches the file system, so it runs on the zzg dispatcher.
     */
    override suspend fun zzm() = withContext(zzg.zza()) {
        zzx(zzh)
    }

    override suspend fun zzn(nodeIdentifier: String) {
        if (Log.isLoggable(zzb[0], Log.INFO)) {
            for (chunk in "Requesting bugreport for $nodeIdentifier".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                Log.i(zzb[0], zzb[1] + " " + chunk)
            }
        }
        // Suspends until the request has been sent to the node.
        zzc.zza(nodeIdentifier, "/bugreport/bugreport").await()
    }

    override suspend fun zzo(nodeIdentifier: String) {
        if (Log.isLoggable(zzb[0], Log.INFO)) {
            for (chunk in "Requesting screenshot for $nodeIdentifier".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                Log.i(zzb[0], zzb[1] + " " + chunk)
            }
        }
        zzc.zza(nodeIdentifier, "/bugreport/screenshot").await()
    }

    /**
     * Converts between formats only when they differ. When both sides are gzip or both are plain,
     * the bytes are copied unchanged. Returns null if copying throws an IOException.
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
                // Closing os also writes the gzip trailer when the output is compressed.
                os.close()
            } catch (e: IOException) {
            }
        }
        return destinationFile
    }

    /**
     * Returns null if fetching the asset or copying it fails; the cause is logged.
     */
    private suspend fun zzu(
        file: File,
        asset: Asset,
        isSourceZip: Boolean,
        isOutputZip: Boolean
    ): File? {
        var result = zzapq.zzb(zze.getFdForAsset(asset))
        // A success with no value is treated as a failure, so the cast below always sees a
        // non-null response.
        if (result.value == null) {
            result = Result2.failure(IllegalStateException("Received a null result when a value was required."))
        }
        var copiedFile: File? = null
        var error: Throwable? = null
        if (result.isSuccess) {
            try {
                // use closes the asset stream even when zzt throws a non-IO exception.
                copiedFile = (result.value as DataClient.GetFdForAssetResponse).inputStream.use {
                    zzt(file, it!!, isSourceZip, isOutputZip)
                }
            } catch (e: Exception) {
                error = e
            }
        } else {
            error = result.exceptionOrNull()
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

    private fun zzp(): String {
        val date = Date()
        // Produces 19 characters, such as dddd-dd-dd-dd-dd-dd, which is the shape zzv searches
        // for.
        val formatter = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        return formatter.format(date)
    }

    private fun zzv(name: String?): String? {
        val matcher = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d").matcher(name)
        // find() takes the first match anywhere in the name, so any prefix or suffix around the
        // timestamp is allowed.
        if (matcher.find()) {
            return matcher.group()
        }
        return null
    }

    private fun zzw(file: File): String {
        // For example, "wearable-bugreport-X.zip" becomes "X". Names lacking the prefix or suffix
        // keep that part.
        return file.name.removePrefix("wearable-bugreport-").removeSuffix(".zip")
    }

    private fun zzy(base: File, file: File): Boolean {
        return try {
            // An IOException from resolving either path counts as outside the directory.
            file.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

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
            .sortedWith(zzbdi())

        val bugReports = validGroupsList.map { group ->
            // Put the file that is not the png first.
            if (group.value[0].name.trim().endsWith("png")) {
                // This reorders the list held in the map, so the report file is at index 0 and the
                // png at index 1.
                Collections.swap(group.value, 0, 1)
            }
            BugReport(
                zzw(group.value[0]),
                group.value[0],
                group.value[1]
            )
        }

        return bugReports
    }

    companion object {
        private val zzb = zzatz.zza.zza("WearBR", "[Manager]")
    }
}
