/*
 * Serves one watch node's disk usage and on/off body metrics to the companion as StateFlow
 * responses, built on sources that the two public getters create. Sync methods first check the
 * node's sync capability. They then register a data listener on the metric's path and ask the
 * watch for fresh data through updateConfig. On/off body records are cached per node in the DAO in
 * 30-minute buckets, and the last sync timestamp decides between cache, sync or both. Listener,
 * collector and lambda objects are built with this instance and reach its internal helpers. The
 * helpers need the matching getter to have run first.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.deviceusagemetrics.DeviceUsageMetricsModel
import com.google.android.libraries.wear.companion.deviceusagemetrics.common.DeviceUsageMetricsType
import app.style.DeviceUsageMetricsSyncConfiguration
import onbody.metrics.store.MetricsDao
import java.time.Instant
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import onbody.metrics.store.DeviceUsageMetricsMetadata
import onbody.metrics.store.OnOffBodyMetricsEntry
import reactive.Observable
import reactive.StateFlow

/** Implementation of a [DeviceUsageMetricsModel]. */
class DeviceUsageMetricsModelImpl(internal val nodeId: String, private val mainCoroutineDispatcher: CoroutineDispatcher): DeviceUsageMetricsModel {

    /**
     * When deviceUsageMetricsSyncEnabled is false, getDeviceUsageMetricsSyncAvailability answers
     * false without querying the node's capability.
     */
    @Inject lateinit var deviceUsageMetricsSyncConfiguration: DeviceUsageMetricsSyncConfiguration

    /**
     * Both register methods add through this client and both unregister methods remove through it,
     * using the same node, path and listener values.
     */
    @Inject lateinit var registrableDataClient: RegisterableDataClient

    @Inject lateinit var dataClientReader: DataClientReader

    /**
     * Both sync methods ask the watch for data through updateConfig; their SUCCESS branches only
     * log and leave the listener waiting for the data item.
     */
    @Inject lateinit var deviceUsageMetricsSyncRequestSender: ConfigurationClient

    /**
     * isSyncCapabilityAvailable queries this with the sync capability path.
     */
    @Inject lateinit var capabilityManager: zzaou

    /**
     * buildDiskUsageResult resolves each reported package name through this model.
     */
    @Inject lateinit var watchAppsModel: WatchAppsModel

    /**
     * Holds per-node on/off body entries and per-type metadata; the ON_OFF_BODY metadata's
     * lastSyncTimestamp drives the branches in fetchOnOffBodyMetrics.
     */
    @Inject lateinit var deviceUsageMetricsDao: MetricsDao

    /**
     * parseOnBodyData hands each parsed record, with its payload and node, to submitRequest here.
     */
    @Inject lateinit var deviceUsageMetricsDatabaseManager: AccountRequestClient

    init {
        val component = ServiceRegistry
        component.ensureInitialized()
        val injectorProvider = component.injectorHolder.getMap()[DeviceUsageMetricsModelImpl::class.java] as javax.inject.Provider<*>?
        @Suppress("UNCHECKED_CAST")
        val injector = injectorProvider?.get() as ValueSink<DeviceUsageMetricsModelImpl>?
        if (injector == null) {
            // Reached when no provider is registered for this class or it yields null, so
            // construction never returns without accept having run.
            throw IllegalArgumentException("Invalid type")
        }
        injector.accept(this)
    }

    /**
     * syncDiskUsageMetrics launches syncDiskUsageSuspend here;
     * getDeviceUsageMetricsSyncAvailability builds its own scope on the same dispatcher instead.
     */
    internal val coroutineScope = CoroutineScope(mainCoroutineDispatcher)

    /**
     * A single instance for this model, so unregisterDiskUsageListener passes the very object that
     * registerDiskUsageListener added.
     */
    private val diskUsageListener: DataEventListener = DiskUsageDataListener(this)

    /**
     * Set only by getDiskUsageMetrics and replaced on each call; calling emitDiskUsageFailure
     * before the first call throws UninitializedPropertyAccessException.
     */
    internal lateinit var diskUsageMetricsSource: zzaur<DeviceUsageMetricsModel.MetricResponse<DeviceUsageMetricsModel.DiskUsage>>

    /**
     * Set only by getOnOffBodyMetrics; every on/off body emit method reads or writes it, so each
     * of them needs that call first.
     */
    private lateinit var onOffBodyMetricsSource: zzaur<DeviceUsageMetricsModel.MetricResponse<List<DeviceUsageMetricsModel.OnOffBodyRecord>>>

    /**
     * Maps the watch's disk usage proto to the model type. Apps with no app info from
     * watchAppsModel are dropped, so the list can be shorter than appsList. totalBytes and
     * usedBytes pass through from the proto unchanged.
     */
    internal fun buildDiskUsageResult(diskUsageProto: DiskUsageProto): DeviceUsageMetricsModel.DiskUsage {
        val diskUsageMetricList = mutableListOf<DeviceUsageMetricsModel.AppDiskUsage>()
        // Log lines are split into chunks that fit the logcat line limit.
        if (Log.isLoggable(DISK_USAGE_TAGS[0], Log.INFO)) {
            // The chunk size takes the tag, the prefix and the joining space off the 4064 budget;
            // with a 10-character tag and an 18-character prefix, each chunk holds 4035
            // characters.
            for (chunk in ("Size of App disk usage list: " + diskUsageProto.appsList.size).chunked(4064 - DISK_USAGE_TAGS[1].length - 1 - DISK_USAGE_TAGS[0].length)) {
                Log.i(DISK_USAGE_TAGS[0], DISK_USAGE_TAGS[1] + " " + chunk)
            }
        }
        for (appDeviceUsageMetricProto in diskUsageProto.appsList) {
            val entityGroup = watchAppsModel.getAppInfo(appDeviceUsageMetricProto.packageName)
            if (entityGroup != null) {
                val appDeviceUsageMetric = DeviceUsageMetricsModel.AppDiskUsage(
                    entityGroup,
                    appDeviceUsageMetricProto.usedBytes,
                    appDeviceUsageMetricProto.cacheBytes)
                diskUsageMetricList.add(appDeviceUsageMetric)
            }
        }
        return DeviceUsageMetricsModel.DiskUsage(
            diskUsageProto.totalBytes,
            diskUsageProto.usedBytes,
            diskUsageMetricList)
    }

    /** Get the cached onBodyData entries from the Dao. */
    private suspend fun getCachedOnOffBodyRecords(start: Long, end: Long): List<DeviceUsageMetricsModel.OnOffBodyRecord> {
        // Widens the query to whole cache windows: start rounds down to its window, and end rounds
        // up unless it already sits on a boundary. With 1800-second windows, start 4000 and end
        // 7300 query 3600 to 9000, while end 7200 stays 7200. Long division truncates toward zero,
        // so the rounding down holds only for non-negative seconds.
        val windowDurationSec = cacheWindow
        val startWindowSec = windowDurationSec * (start / windowDurationSec)
        val endWindowSec = windowDurationSec * (end / windowDurationSec)
        val extraEnd = if (end % windowDurationSec > 0) windowDurationSec else 0L
        val entries = deviceUsageMetricsDao.getEntriesInRange(nodeId, startWindowSec, (endWindowSec / windowDurationSec) * windowDurationSec + extraEnd) as List<OnOffBodyMetricsEntry>
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "Size of cached records fetched: ${entries.size}".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        // Each entry becomes a record covering its whole bucket, from bucketStartTimestamp to
        // bucketStartTimestamp plus 1800. A record can therefore begin before start or end after
        // end.
        return entries.map {
            DeviceUsageMetricsModel.OnOffBodyRecord(
                it.bucketStartTimestamp,
                it.bucketStartTimestamp + cacheWindow,
                it.onDuration.toLong())
        }
    }

    /**
     * Reads the node's data item at the disk usage path without sending any sync request. It hands
     * the result to consumeDataItems with a CachedDiskUsageMetricsCollector built on this model.
     */
    internal suspend fun fetchCachedDiskUsage() {
        if (Log.isLoggable(DISK_USAGE_TAGS[0], Log.INFO)) {
            for (chunk in "Getting cached disk usage metrics for $nodeId".chunked(4064 - DISK_USAGE_TAGS[1].length - 1 - DISK_USAGE_TAGS[0].length)) {
                Log.i(DISK_USAGE_TAGS[0], DISK_USAGE_TAGS[1] + " " + chunk)
            }
        }

        val uri = DeviceUsagePaths.DISK_USAGE.path
        dataClientReader.getDataItem(nodeId, uri).consumeDataItems { CachedDiskUsageMetricsCollector(this, it).collect() }
    }

    /**
     * Without the capability, it emits UNAVAILABLE and returns before any listener is registered
     * or request sent.
     */
    internal suspend fun syncDiskUsageMetrics() {
        if (!isSyncCapabilityAvailable(nodeId)) {
            if (Log.isLoggable(DISK_USAGE_TAGS[0], Log.INFO)) {
                for (chunk in "Device Metrics Sync Capability not present.".chunked(4064 - DISK_USAGE_TAGS[1].length - 1 - DISK_USAGE_TAGS[0].length)) {
                    Log.i(DISK_USAGE_TAGS[0], DISK_USAGE_TAGS[1] + " " + chunk)
                }
            }
            emitDiskUsageFailure(DeviceUsageMetricsModel.FailureReason.UNAVAILABLE)
            return
        }
        if (Log.isLoggable(DISK_USAGE_TAGS[0], Log.INFO)) {
            for (chunk in "Getting disk usage metrics".chunked(4064 - DISK_USAGE_TAGS[1].length - 1 - DISK_USAGE_TAGS[0].length)) {
                Log.i(DISK_USAGE_TAGS[0], DISK_USAGE_TAGS[1] + " " + chunk)
            }
        }
        // The listener is registered before the request is sent, so a data item change that
        // follows the request has a listener to reach. A FAILURE response removes it again.
        registerDiskUsageListener()
        // Launched rather than awaited, so it runs alongside the request below instead of before
        // it.
        coroutineScope.launch { syncDiskUsageSuspend(this@DeviceUsageMetricsModelImpl) }
        syncDiskUsageDataItem()
    }

    /** Return the timestamp of the latest date that was synced for this node and type. */
    private suspend fun getLastSyncedTimestamp(type: String): Long? {
        // Null when the node has no metadata row for this type; fetchOnOffBodyMetrics treats that
        // as never synced.
        val timestamp = (deviceUsageMetricsDao.getMetadata(nodeId, type) as DeviceUsageMetricsMetadata?)?.lastSyncTimestamp
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "Last synced timestamp sec: $timestamp".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        return timestamp
    }

    /**
     * Fetches on off body metric data either from cache or wear device.
     *
     * @param startDate start date of the daily usage metrics to be fetched
     * @param endDate end date of the daily usage metrics to be fetched.
     */
    internal suspend fun fetchOnOffBodyMetrics(
        startDate: Long, endDate: Long, listener: DataEventListener) {
        // Read before the capability check, so the DAO is queried even when the call then ends as
        // UNAVAILABLE.
        val lastSyncedDate = getLastSyncedTimestamp("ON_OFF_BODY")
        if (!isSyncCapabilityAvailable(nodeId)) {
            if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.INFO)) {
                for (chunk in "Device Metrics Sync Capability not present.".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                    Log.i(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                }
            }
            emitOnOffBodyFailure(DeviceUsageMetricsModel.FailureReason.UNAVAILABLE)
            return
        }
        // Equal start and end pass this check; only a reversed range is INVALID_INPUT.
        if (startDate > endDate) {
            if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.ERROR)) {
                for (chunk in "Error: start time cannot be greater than end time".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                    Log.e(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                }
            }
            emitOnOffBodyFailure(DeviceUsageMetricsModel.FailureReason.INVALID_INPUT)
            return
        }
        if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.INFO)) {
            for (chunk in "Getting on/off body metrics".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                Log.i(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
            }
        }

        // Registered on every branch below, including the ones answered wholly from cache. Only a
        // failed sync request unregisters it here.
        registerOnOffBodyListener(listener)

        // Epoch seconds, the unit of lastSyncTimestamp and cacheWindow, so startDate and endDate
        // are compared as epoch seconds too.
        val now = Instant.now().epochSecond
        // With 1800-second windows and lastSyncedDate 10000: endDate 9000 gives a final cached
        // answer. endDate 12000 at now 11000 is only 1000 seconds past the sync, so it is still
        // answered finally from cache. At now 12000 the gap of 2000 reaches the window, so the
        // cache is sent as non-final and a sync follows. A null lastSyncedDate skips the cache
        // entirely.
        when (lastSyncedDate) {
            null -> {
                // If the date has not been synced for this node, sync it from the watch.
                syncOnOffBodyDataItem(listener)
            }
            else -> {
                when {
                    // If the date range is fully synced, fetch the cached records.
                    endDate <= lastSyncedDate -> {
                        emitCachedOnOffBodyMetrics(startDate, endDate, true)
                    }
                    // If it's been less than the threshold for caching data and the date is not
                    // fully synced, fetch whatever is cached for this time range.
                    (now - lastSyncedDate) < cacheWindow -> {
                        if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.INFO)) {
                            for (chunk in "30 minute threshold not met: Fetching data from cache".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                                Log.i(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                            }
                        }
                        emitCachedOnOffBodyMetrics(startDate, endDate, true)
                    }
                    else -> {
                        // Fetch whatever is cached for this time range.
                        emitCachedOnOffBodyMetrics(startDate, endDate, false)
                        // Make a request to the wearable device to sync the data as the user
                        // needs more up-to-date data.
                        syncOnOffBodyDataItem(listener)
                    }
                }
            }
        }
    }

    /** Emits the cached on/off body records for the range, failing only if [isFinal] and none are cached. */
    private suspend fun emitCachedOnOffBodyMetrics(startDate: Long, endDate: Long, isFinal: Boolean) {
        // An empty cache with isFinal false leaves the current response untouched, because its
        // caller sends a sync request next.
        if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.INFO)) {
            for (chunk in "Getting cached on/off body metrics isFinal: $isFinal for $nodeId".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                Log.i(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
            }
        }
        val cachedMetrics = getCachedOnOffBodyRecords(startDate, endDate)
        if (cachedMetrics.isEmpty()) {
            if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.INFO)) {
                for (chunk in "Cached data not present for the specified date range".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                    Log.i(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                }
            }
            if (isFinal) {
                emitOnOffBodyFailure(DeviceUsageMetricsModel.FailureReason.NO_CACHED_DATA)
            }
            return
        }
        val tag = ON_OFF_BODY_TAGS[0]
        // The level checked depends on LogFlags.isUserBuild(), but the line is always written with Log.d.
        if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "MetricResponse Status: Cached(isFinal: true)".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                Log.d(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
            }
        }
        // Passes Cached(isFinal) with the records to zze. A later success or failure still
        // replaces it, since emitOnOffBodySuccess and emitOnOffBodyFailure skip only an existing
        // Success or Failure respectively.
        onOffBodyMetricsSource.zze(DeviceUsageMetricsModel.MetricResponse(DeviceUsageMetricsModel.MetricResponse.Status.Cached(isFinal), cachedMetrics))
    }

    /** Reports whether device usage metrics can be synced with this node. */
    override fun getDeviceUsageMetricsSyncAvailability(): Observable<Boolean> {
        // A new StateStore starting at null on each call. The disabled branch sets it to false
        // before returning; otherwise only the launched SyncAvailabilityCollector receives it.
        val syncAvailabilityData = StateStore<Boolean>(null)
        if (!deviceUsageMetricsSyncConfiguration.deviceUsageMetricsSyncEnabled) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                for (chunk in "deviceUsageMetricsSyncEnabled: false".chunked(4064 - TAG.length)) {
                    Log.w(TAG, chunk)
                }
            }
            syncAvailabilityData.setValue(false)
        } else {
            // A fresh scope per call rather than coroutineScope; the method returns without
            // waiting for the collector.
            CoroutineScope(mainCoroutineDispatcher).launch { SyncAvailabilityCollector(this@DeviceUsageMetricsModelImpl, syncAvailabilityData).collect() }
        }
        return syncAvailabilityData.toSingle() as Observable<Boolean>
    }

    override fun getDiskUsageMetrics(): StateFlow<DeviceUsageMetricsModel.MetricResponse<DeviceUsageMetricsModel.DiskUsage>> {
        // Each call replaces diskUsageMetricsSource, so later emits reach only the source built by
        // the latest call.
        diskUsageMetricsSource = zzaur(DiskUsageMetricsLambda(this), ResetDataLambda(this), null)

        return diskUsageMetricsSource.zza()
    }

    /** Fetches the onBodyData for the device based on the [startDate] and [endDate]. */
    override fun getOnOffBodyMetrics(
        startDate: Long, endDate: Long
    ): StateFlow<DeviceUsageMetricsModel.MetricResponse<List<DeviceUsageMetricsModel.OnOffBodyRecord>>> {
        // One listener per call, passed to both lambdas so both work with the same instance. The
        // register and unregister methods take it as an argument rather than reading it from a
        // field.
        val listener = OnOffBodyMetricsListener(this, startDate, endDate)
        onOffBodyMetricsSource = zzaur(OnOffBodyMetricsLambda(this, startDate, endDate, listener), OnOffBodyCallbackLambda(this, listener), null)

        return onOffBodyMetricsSource.zza()
    }

    /**
     * The parameter shadows the nodeId property; callers in this class pass the property.
     * Membership is tested on the collection from zzb for the sync capability path, once for the
     * log and again for the result.
     */
    internal suspend fun isSyncCapabilityAvailable(nodeId: String): Boolean {
        val capabilityNodes = capabilityManager.zzb(DeviceUsagePaths.SYNC_CAPABILITY.path, false)
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "Device usage  metrics sync availability: ${nodeId in capabilityNodes}".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        return nodeId in capabilityNodes
    }

    /**
     * Parses the on body data proto of the data item and saves its records to the database.
     *
     * Returns the cached records for the range, or null if the payload is missing or could not
     * be parsed.
     */
    internal suspend fun parseOnBodyData(item: DataItem, startTime: Long, endTime: Long): List<DeviceUsageMetricsModel.OnOffBodyRecord>? {
        // Only InvalidProtocolBufferException is caught. If it occurs on a later asset, the
        // records submitted for earlier assets stay submitted, yet null is returned.
        try {
            // Parse the proto content from the data item.
            val payload = item.data?.let { NestRequest.parseFrom(it) }
            if (payload == null) {
                if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.ERROR)) {
                    for (chunk in "Usage data payload is null".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                        Log.e(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                    }
                }
                return null
            }
            // An empty key list submits nothing and falls straight through to the cache read.
            for (binaryRecordId in payload.recordAssetKeysList) {
                val binaryRecord = item.assets[binaryRecordId]
                val blob = binaryRecord?.let { dataClientReader.readDataItemAssetBytes(it) }
                val record = blob?.let { NestResponse.parseFrom(it) }
                // A key with no matching asset or null bytes is skipped with a warning, and the
                // loop moves on to the next key.
                record?.let { deviceUsageMetricsDatabaseManager.submitRequest(nodeId, payload, it) } ?: run {
                    if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.WARN)) {
                        for (chunk in "OnBodyData payload is null".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                            Log.w(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                        }
                    }
                }
            }
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
            if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.ERROR)) {
                for (chunk in "Unable to parse proto".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                    Log.e(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk, e)
                }
            }
            return null
        }
        // Read back from the DAO for the whole range, so the result includes records cached by
        // earlier syncs, not only those in this item.
        return getCachedOnOffBodyRecords(startTime, endTime)
    }

    private suspend fun syncDiskUsageDataItem() {
        // Any result other than SUCCESS or FAILURE is ignored, leaving both the listener and the
        // current response as they are.
        when (deviceUsageMetricsSyncRequestSender.updateConfig(nodeId, DeviceUsageMetricsRequest.TYPE_DISK)) {
            SuccessOrFailure.SUCCESS ->
                if (Log.isLoggable(DISK_USAGE_TAGS[0], Log.INFO)) {
                    for (chunk in "Sync response received for ${DeviceUsageMetricsType.DISK_USAGE} - data item update operation successful. Waiting for data item sync.".chunked(4064 - DISK_USAGE_TAGS[1].length - 1 - DISK_USAGE_TAGS[0].length)) {
                        Log.i(DISK_USAGE_TAGS[0], DISK_USAGE_TAGS[1] + " " + chunk)
                    }
                }
            SuccessOrFailure.FAILURE -> {
                if (Log.isLoggable(DISK_USAGE_TAGS[0], Log.INFO)) {
                    for (chunk in "Sync response received for ${DeviceUsageMetricsType.DISK_USAGE} - Failed to update data item".chunked(4064 - DISK_USAGE_TAGS[1].length - 1 - DISK_USAGE_TAGS[0].length)) {
                        Log.i(DISK_USAGE_TAGS[0], DISK_USAGE_TAGS[1] + " " + chunk)
                    }
                }
                // The failure is emitted before the listener is removed.
                emitDiskUsageFailure(DeviceUsageMetricsModel.FailureReason.SYNC_FAILED)
                unregisterDiskUsageListener()
            }
            else -> {}
        }
    }

    private suspend fun syncOnOffBodyDataItem(listener: DataEventListener) {
        // Same pattern as syncDiskUsageDataItem, but the caller's listener is the one removed on
        // failure.
        when (deviceUsageMetricsSyncRequestSender.updateConfig(nodeId, DeviceUsageMetricsRequest.TYPE_ON_OFF_BODY)) {
            SuccessOrFailure.SUCCESS ->
                if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.INFO)) {
                    for (chunk in "Response received for ${DeviceUsageMetricsType.ON_OFF_BODY} - data item update operation successful. Waiting for data item sync.".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                        Log.i(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                    }
                }
            SuccessOrFailure.FAILURE -> {
                if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.INFO)) {
                    for (chunk in "Response received for ${DeviceUsageMetricsType.ON_OFF_BODY} - Failed to update data item".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                        Log.i(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                    }
                }
                emitOnOffBodyFailure(DeviceUsageMetricsModel.FailureReason.SYNC_FAILED)
                unregisterOnOffBodyListener(listener)
            }
            else -> {}
        }
    }

    private fun registerDiskUsageListener() {
        if (Log.isLoggable(DISK_USAGE_TAGS[0], Log.INFO)) {
            for (chunk in "Registering listener for syncing disk usage metrics".chunked(4064 - DISK_USAGE_TAGS[1].length - 1 - DISK_USAGE_TAGS[0].length)) {
                Log.i(DISK_USAGE_TAGS[0], DISK_USAGE_TAGS[1] + " " + chunk)
            }
        }
        val uri = DeviceUsagePaths.DISK_USAGE.path
        // unregisterDiskUsageListener passes this same node, path and instance to
        // removeDataListener.
        registrableDataClient.addDataListener(nodeId, uri, diskUsageListener)
    }

    private fun registerOnOffBodyListener(listener: DataEventListener) {
        if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.INFO)) {
            for (chunk in "Registering listener for syncing on/off body metrics".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                Log.i(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
            }
        }
        // On/off body data uses its own path, and disk usage another. Unregistration must
        // pass the same uri.
        val uri = DeviceUsagePaths.ON_OFF_BODY.path
        registrableDataClient.addDataListener(nodeId, uri, listener)
    }

    /**
     * Unlike emitOnOffBodyFailure, this does not check the current status, so each repeated
     * failure is passed to zze.
     */
    internal fun emitDiskUsageFailure(reason: DeviceUsageMetricsModel.FailureReason) {
        if (Log.isLoggable(DISK_USAGE_TAGS[0], Log.ERROR)) {
            for (chunk in "MetricResponse Status for ${DeviceUsageMetricsType.DISK_USAGE}: Failure(failureReason: $reason)".chunked(4064 - DISK_USAGE_TAGS[1].length - 1 - DISK_USAGE_TAGS[0].length)) {
                Log.e(DISK_USAGE_TAGS[0], DISK_USAGE_TAGS[1] + " " + chunk)
            }
        }
        diskUsageMetricsSource.zze(DeviceUsageMetricsModel.MetricResponse(DeviceUsageMetricsModel.MetricResponse.Status.Failure(reason), null))
    }

    internal fun emitOnOffBodyFailure(reason: DeviceUsageMetricsModel.FailureReason) {
        // An existing Failure is kept even when reason differs, so the first failure reason
        // stands.
        val currentState = onOffBodyMetricsSource.zzb()
        val currentStatus = currentState?.status
        if (currentStatus is DeviceUsageMetricsModel.MetricResponse.Status.Failure) {
            if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.WARN)) {
                for (chunk in "MetricResponse Status already set to Failure".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                    Log.w(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                }
            }
            return
        }
        if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.ERROR)) {
            for (chunk in "MetricResponse Status for ${DeviceUsageMetricsType.ON_OFF_BODY}: Failure(failureReason: $reason)".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                Log.e(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
            }
        }
        onOffBodyMetricsSource.zze(DeviceUsageMetricsModel.MetricResponse(DeviceUsageMetricsModel.MetricResponse.Status.Failure(reason), null))
    }

    internal fun emitOnOffBodySuccess(metrics: List<DeviceUsageMetricsModel.OnOffBodyRecord>) {
        // Only an existing Success blocks this; a Cached or Failure response is replaced by
        // Success.
        val currentState = onOffBodyMetricsSource.zzb()
        val currentStatus = currentState?.status
        if (currentStatus is DeviceUsageMetricsModel.MetricResponse.Status.Success) {
            if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.WARN)) {
                for (chunk in "MetricResponse Status already set to Success".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                    Log.w(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
                }
            }
            return
        }
        if (Log.isLoggable(ON_OFF_BODY_TAGS[0], Log.INFO)) {
            for (chunk in "MetricResponse Status: Success".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                Log.i(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
            }
        }
        onOffBodyMetricsSource.zze(DeviceUsageMetricsModel.MetricResponse(DeviceUsageMetricsModel.MetricResponse.Status.Success, metrics))
    }

    internal fun unregisterDiskUsageListener() {
        if (Log.isLoggable(DISK_USAGE_TAGS[0], Log.INFO)) {
            for (chunk in "Unregistering listener for ${DeviceUsageMetricsType.DISK_USAGE}".chunked(4064 - DISK_USAGE_TAGS[1].length - 1 - DISK_USAGE_TAGS[0].length)) {
                Log.i(DISK_USAGE_TAGS[0], DISK_USAGE_TAGS[1] + " " + chunk)
            }
        }
        val uri = DeviceUsagePaths.DISK_USAGE.path
        // Removes the same diskUsageListener instance that registerDiskUsageListener added under
        // this node and path.
        registrableDataClient.removeDataListener(nodeId, uri, diskUsageListener)
    }

    internal fun unregisterOnOffBodyListener(listener: DataEventListener) {
        // DEBUG is checked when LogFlags.isUserBuild() holds, and INFO otherwise.
        if (Log.isLoggable(ON_OFF_BODY_TAGS[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "Unregistering listener for ${DeviceUsageMetricsType.ON_OFF_BODY}".chunked(4064 - ON_OFF_BODY_TAGS[1].length - 1 - ON_OFF_BODY_TAGS[0].length)) {
                Log.d(ON_OFF_BODY_TAGS[0], ON_OFF_BODY_TAGS[1] + " " + chunk)
            }
        }
        val uri = DeviceUsagePaths.ON_OFF_BODY.path
        // Must receive the instance that registerOnOffBodyListener added, since removal is keyed
        // on the listener passed in.
        registrableDataClient.removeDataListener(nodeId, uri, listener)
    }

    companion object {
        internal val TAG: String
        internal val DISK_USAGE_TAGS: Array<String>
        internal val ON_OFF_BODY_TAGS: Array<String>

        // Length in seconds of the 30 minute windows in which on/off body records are cached.
        private val cacheWindow: Long

        init {
            // The log calls use index 0 of each pair as the tag and index 1 as the message prefix.
            val tag = LogFlags.truncateTag("DeviceMetricsModel")
            TagValidator.validateTag(tag)
            TAG = tag
            DISK_USAGE_TAGS = TagValidator.makeTagPair(TAG, "[DiskUsageMetrics]")
            ON_OFF_BODY_TAGS = TagValidator.makeTagPair(TAG, "[OnOffBodyMetrics]")
            // 30 minutes gives 1800 seconds, used for query rounding, the span of each record and
            // the resync gap in fetchOnOffBodyMetrics.
            cacheWindow = 30.toDuration(DurationUnit.MINUTES).inWholeSeconds
        }
    }
}
