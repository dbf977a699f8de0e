/*
 * Serves license data read from a paired watch to observers. Most public methods create a
 * StateStore that starts at null, launch a coroutine on the injected I/O dispatcher and return the
 * store as an Observable that the coroutine fills later. Index, app license and system license
 * reads go through licenseDataItemFetcher with a default DataRequest and a path. Private helpers
 * then parse LicensesIndex or LicenseItem protobuf payloads and read the referenced asset bytes:
 * app license assets are gunzipped and rendered to HTML, and system license assets are decoded as
 * UTF-8 text. getLicenses instead registers a data listener for the peer and republishes each
 * changed item's asset. Every lateinit member must be injected in init before any of this runs.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.util.Log
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.libraries.wear.companion.watchlicenses.Version
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import licenses.LicenseContentResult
import licenses.LicenseEvent
import licenses.LicenseIndex
import licenses.LicensePartitions
import licenses.LicenseRequest
import licenses.LicensesModel
import reactive.Observable
import reactive.StateFlow
import resources.R
import result.Result2
import version.VersionInfoModel

/**
 * Provides methods for reading software license contents from the peer device.
 */
class LicensesModelImpl(internal val peerId: String, private val versionInfoModel: VersionInfoModel, private val licenseDataItemFetcher: LicenseDataItemFetcher) : LicensesModel
{
    // Set by the injector in init; getLicensesLabel reads its string resource from it, so calling
    // that method before injection throws.
    lateinit var appContext: Context

    /**
     * Reads and maps [DataItem]s and [Asset]s.
     */
    lateinit var dataClientReader: DataClientReader

    lateinit var zzc: MessageSender

    /**
     * Data client on which the license listener is registered.
     */
    lateinit var registerableDataClient: RegisterableDataClient

    /**
     * Dispatcher for I/O work.
     */
    lateinit var ioCoroutineDispatcher: IoDispatcherHolder

    // Injected in init and exposed to other code in the module through capabilityManager.
    lateinit var zzh: zzaou

    // Reads zzh on every access, so it throws UninitializedPropertyAccessException if zzh was
    // never injected.
    internal val capabilityManager: zzaou get() = zzh

    /**
     * Generates HTML text.
     */
    lateinit var appLicensesHtmlGenerator: LicenseHtmlRenderer

    /**
     * A [CoroutineScope] running on the I/O dispatcher.
     */
    private val scope: CoroutineScope

    init
    {
        // The registry map is keyed by class. This class's entry is a Provider whose value is cast
        // to a ValueSink that fills the lateinit members of the instance passed to accept.
        val component = ServiceRegistry
        component.ensureInitialized()
        // Throws IllegalArgumentException when the lookup finds no entry for LicensesModelImpl, so
        // construction fails before any member is injected.
        val injector = (component.injectorHolder.getMap().get(LicensesModelImpl::class.java) as javax.inject.Provider<*>?)?.get() as ValueSink<LicensesModelImpl>?
            ?: throw IllegalArgumentException("Invalid type")
        // scope is still unassigned while the sink runs, so nothing reached from accept may call a
        // method that launches on scope.
        injector.accept(this)
        // Must come after injector.accept(this): ioCoroutineDispatcher is lateinit and only set by
        // injection, so reading it earlier throws UninitializedPropertyAccessException. Every
        // launch below runs on this dispatcher.
        scope = CoroutineScope(ioCoroutineDispatcher.dispatcher)
    }

    /**
     * Parses the licenses index from the provided [dataItem].
     */
    private fun zzn(dataItem: DataItemSnapshot): LicenseIndex?
    {
        // Returns null instead of throwing when the bytes are not a valid LicensesIndex, and
        // getIndex turns that null into a failure. Each appLicensesList entry becomes one
        // LicenseRequest, in the same order, and an empty list gives an empty index rather than
        // null.
        return try
        {
            val licenseIndexProto: LicensesIndex = LicensesIndex.parseFrom(dataItem.data)
            // Every entry must carry a non-null value; a null one throws NullPointerException,
            // which the com.google.protobuf.InvalidProtocolBufferException catch below does not handle.
            LicenseIndex(licenseIndexProto.appLicensesList.map { LicenseRequest(it!!) })
        }
        catch (e: com.google.protobuf.InvalidProtocolBufferException)
        {
            // Log text is split into chunks of at most 4064 minus the tag length characters. With
            // a 10-character tag each chunk is 4054 characters, so this short message goes out as
            // a single line; every log call below uses the same pattern.
            val tag = LicensesConfig.getTAG()
            if (Log.isLoggable(tag, Log.ERROR))
            {
                "Error parsing license index".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }

            null
        }
    }

    /**
     * Fetches the list of system licenses.
     */
    private suspend fun zzo(): List<String>
    {
        val request = DataRequest.newBuilder().setDefaultOptions(DefaultOptions.getDefaultInstance()).build()
        // Reads the same index item as getIndex but takes its systemLicensesList instead of its
        // appLicensesList.
        val result = licenseDataItemFetcher.fetchDataItem(request, LicensePaths.INDEX.path)
        val error = result.failureValue()
        // A result counts as a success exactly when failureValue() is null, and its success value
        // is then expected to be a DataItemSnapshot.
        return if (error == null)
        {
            val dataItemSnapshot = result.getOrNull() as DataItemSnapshot
            val tag = LicensesConfig.getTAG()
            if (Log.isLoggable(tag, Log.INFO))
            {
                "System licenses index fetched.".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
            // Unlike zzn, zzs does not catch com.google.protobuf.InvalidProtocolBufferException, so a malformed index throws out of zzo instead
            // of giving an empty list.
            zzs(dataItemSnapshot)
        }
        else
        {
            val tag = LicensesConfig.getTAG()
            if (Log.isLoggable(tag, Log.ERROR))
            {
                "Failed to fetch system licenses index".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }
            // A fetch failure yields an empty list. getSystemLicensePartitions then still reports
            // success with no partitions, and getSystemLicenses reports success with empty text.
            emptyList()
        }
    }

    /**
     * Fetches the contents of the given system license partitions.
     */
    private suspend fun zze(partitions: List<String>): List<String?> = coroutineScope {
        // Starts one async fetch per partition inside coroutineScope, so the fetches run
        // concurrently and awaitAll returns their results in input order. A partition that fails
        // to fetch or read maps to null at its own position: for [a, b, c] with b failing, the
        // result is [textA, null, textC]. An exception thrown by any child cancels the others and
        // is rethrown.
        partitions.map { partition ->
            async {
                val request = DataRequest.newBuilder().setDefaultOptions(DefaultOptions.getDefaultInstance()).build()
                val result = licenseDataItemFetcher.fetchDataItem(request, partition)
                if (result.failureValue() == null)
                {
                    // The bytes are decoded as UTF-8 without any decompression, unlike app license
                    // assets in zzp.
                    zzq(result.getOrNull() as DataItemSnapshot)?.let { bytes -> String(bytes, charset = Charsets.UTF_8) }
                }
                else
                {
                    null
                }
            }
        }.awaitAll()
    }

    /**
     * Reads the app license given the provided [appLicenseDataItem].
     */
    private suspend fun zzp(appLicenseDataItem: DataItemSnapshot): String?
    {
        val licenseRequest: LicenseItem
        // Every failure step below logs and returns null, and getAppLicense reports that null as
        // Result2.failure.
        try
        {
            licenseRequest = LicenseItem.parseFrom(appLicenseDataItem.data)
        }
        catch (e: com.google.protobuf.InvalidProtocolBufferException)
        {
            val tag = LicensesConfig.getTAG()
            if (Log.isLoggable(tag, Log.ERROR))
            {
                "Failed to parse app license proto".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }
            return null
        }

        // The parsed LicenseItem names an asset key inside the same data item. A key that is
        // missing from assets gives null.
        val licensePage: AssetSource? = appLicenseDataItem.assets[licenseRequest.assetKey]
        if (licensePage == null)
        {
            val tag = LicensesConfig.getTAG()
            if (Log.isLoggable(tag, Log.ERROR))
            {
                "Failed to find app license asset.".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }
            return null
        }

        // readBytes may give null, for example when the asset cannot be loaded, and that case is
        // handled apart from a missing asset.
        val bytes: ByteArray? = licensePage.readBytes()
        if (bytes == null)
        {
            val tag = LicensesConfig.getTAG()
            if (Log.isLoggable(tag, Log.ERROR))
            {
                "Failed to load app license asset bytes.".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }
            return null
        }

        // The asset holds gzip-compressed license text.
        val rawLicense = GZIPInputStream(ByteArrayInputStream(bytes)).bufferedReader().use { reader -> reader.readText() }

        // Generate the HTML text for the license page.
        return appLicensesHtmlGenerator.renderLicense(rawLicense)
    }

    /**
     * Reads the device license given the provided [deviceLicenseDataItem].
     */
    private suspend fun zzq(deviceLicenseDataItem: DataItemSnapshot): ByteArray?
    {
        // Uses the same parse and asset lookup as zzp but returns the raw bytes, with no gunzip or
        // HTML rendering. Callers decode the bytes as UTF-8.
        val deviceLicenseRequest: LicenseItem
        try
        {
            deviceLicenseRequest = LicenseItem.parseFrom(deviceLicenseDataItem.data)
        }
        catch (e: com.google.protobuf.InvalidProtocolBufferException)
        {
            val tag = LicensesConfig.getTAG()
            if (Log.isLoggable(tag, Log.ERROR))
            {
                "Failed to parse device license proto".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }

            return null
        }

        val licenseAsset: AssetSource? = deviceLicenseDataItem.assets[deviceLicenseRequest.assetKey]
        if (licenseAsset != null)
        {
            // A null from readBytes is passed through without logging, and callers treat it like
            // any other failure.
            return licenseAsset.readBytes()
        }

        val tag = LicensesConfig.getTAG()
        if (Log.isLoggable(tag, Log.ERROR))
        {
            "Failed to find system license asset.".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
        }
        return null
    }

    /**
     * Reads the license text referenced by [dataItem] and publishes it to [licenseEvent].
     */
    private suspend fun zzr(dataItem: DataItem, licenseEvent: StateStore<LicenseEvent>)
    {
        // dataClientReader turns the changed item into a DataMap. checkNotNull throws
        // IllegalStateException when the map has no "licence" asset; that ends this coroutine and
        // nothing is published.
        val map: DataMap = dataClientReader.toDataMap(dataItem)
        val reader: DataClientReader = dataClientReader
        // The text is the item's "licence" asset.
        val asset: Asset = checkNotNull(map.getAsset("licence"))
        val bytes: ByteArray = reader.readAssetBytes(asset)
        val text = String(bytes, charset = Charsets.UTF_8)
        // The store is locked while its value is set, as with every setter here. When several
        // listener callbacks finish close together, the last one to set wins.
        synchronized(licenseEvent) {
            licenseEvent.setValue(LicenseEvent(text))
        }
    }

    /**
     * Parses the provided [dataItemSnapshot] to a list of system licenses.
     */
    private fun zzs(dataItemSnapshot: DataItemSnapshot): List<String> =
        LicensesIndex.parseFrom(dataItemSnapshot.data).systemLicensesList

    /**
     * Registers [listener] for the open source licence path of the peer.
     */
    private fun zzt(listener: DataEventListener)
    {
        // Registration is keyed by peerId and a fixed path, and each call adds another listener
        // for that pair.
        registerableDataClient.addDataListener(peerId, "/license/open_source_licence", listener)
    }

    /**
     * Registers [listener] and publishes an empty [LicenseEvent].
     */
    private fun zzl(listener: DataEventListener, licenseEvent: StateStore<LicenseEvent>)
    {
        // The listener is registered before the null-text LicenseEvent is published. That event
        // marks the listener as in place before any license text has arrived.
        zzt(listener)
        synchronized(licenseEvent) {
            licenseEvent.setValue(LicenseEvent(null))
        }
    }

    /**
     * Asynchronously provides the license API version.
     */
    override fun getApiVersion(): Observable<Version>
    {
        // Observers see null until the coroutine publishes the watch's version.
        val apiVersion: StateStore<Version> = StateStore(null)
        // Filling the store is left to LicensesApiVersionLambda, which receives this instance and
        // the store and runs on the I/O scope.
        scope.launch {
            LicensesApiVersionLambda(this@LicensesModelImpl, apiVersion).run()
        }

        @Suppress("UNCHECKED_CAST")
        return (apiVersion.toSingle()) as Observable<Version>
    }

    /**
     * Fetches a license page given the provided [key].
     */
    override fun getAppLicense(key: LicenseRequest): Observable<Result2<LicenseContentResult, Unit>>
    {
        val tag = LicensesConfig.getTAG()
        if (Log.isLoggable(tag, Log.INFO))
        {
            "Getting license for $key".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        val response: StateStore<Result2<LicenseContentResult, Unit>> = StateStore(null)
        scope.launch {
            val request = DataRequest.newBuilder().setDefaultOptions(DefaultOptions.getDefaultInstance()).build()
            // key.path selects the data item. A fetch failure and each null return in zzp all end
            // as Result2.failure(Unit), so observers cannot tell these cases apart.
            val result = licenseDataItemFetcher.fetchDataItem(request, key.path)
            val html = if (result.failureValue() == null) zzp(result.getOrNull() as DataItemSnapshot) else null
            synchronized(response) {
                response.setValue(
                    if (html != null) Result2.success<LicenseContentResult, Unit>(LicenseContentResult(html))
                    else Result2.failure<Unit, LicenseContentResult>(Unit)
                )
            }
        }

        @Suppress("UNCHECKED_CAST")
        return (response.toSingle()) as Observable<Result2<LicenseContentResult, Unit>>
    }

    /**
     * Fetches the licenses index from the peer device.
     */
    override fun getIndex(): Observable<Result2<LicenseIndex, Unit>>
    {
        val tag = LicensesConfig.getTAG()
        if (Log.isLoggable(tag, Log.INFO))
        {
            "Fetching licenses index".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        val response: StateStore<Result2<LicenseIndex, Unit>> = StateStore(null)
        scope.launch {
            val request = DataRequest.newBuilder().setDefaultOptions(DefaultOptions.getDefaultInstance()).build()
            val result = licenseDataItemFetcher.fetchDataItem(request, LicensePaths.INDEX.path)
            // Bytes that fail to parse give a failure, but an index with no app licenses gives
            // success with an empty LicenseIndex.
            val index = if (result.failureValue() == null) zzn(result.getOrNull() as DataItemSnapshot) else null
            synchronized(response) {
                response.setValue(
                    if (index != null) Result2.success<LicenseIndex, Unit>(index)
                    else Result2.failure<Unit, LicenseIndex>(Unit)
                )
            }
        }

        @Suppress("UNCHECKED_CAST")
        return (response.toSingle()) as Observable<Result2<LicenseIndex, Unit>>
    }

    /**
     * Provides [LicenseEvent]s read from the peer's license data items.
     */
    fun getLicenses(): Observable<LicenseEvent>
    {
        // Unlike the other getters, this store can change many times: first to a null-text event
        // once the listener is registered, then once per data change.
        val licenseEvent: StateStore<LicenseEvent> = StateStore(null)

        scope.launch {
            // Registration runs inside a launched coroutine, so the Observable is returned before
            // the listener exists.
            zzl(object : DataEventListener() {
                override fun onDataChanged(dataEvent: DataEvent) {
                    // onDataChanged cannot suspend, so each event starts its own coroutine. Events
                    // are therefore read concurrently and may publish out of arrival order.
                    scope.launch { zzr(dataEvent.dataItem, licenseEvent) }
                }
            }, licenseEvent)
        }

        // Here toSingle is called while holding the store's lock, so it cannot overlap a setValue
        // on the same store.
        @Suppress("UNCHECKED_CAST")
        return (synchronized(licenseEvent) { licenseEvent.toSingle() }) as Observable<LicenseEvent>
    }

    /**
     * Retrieves the licenses label.
     */
    fun getLicensesLabel(): String = this.appContext.getString(R.string.licenses_label)

    /**
     * Fetches the content of the given system license [partition].
     */
    fun getSystemLicenseContent(partition: String): Observable<Result2<LicenseContentResult, Unit>>
    {
        val tag = LicensesConfig.getTAG()
        if (Log.isLoggable(tag, Log.INFO))
        {
            "Getting system license partition content".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        val systemLicenseContent: StateStore<Result2<LicenseContentResult, Unit>> = StateStore(null)
        scope.launch {
            val request = DataRequest.newBuilder().setDefaultOptions(DefaultOptions.getDefaultInstance()).build()
            // partition is used directly as the data item path, in the same form as the entries
            // that zzo returns and that zze fetches.
            val result = licenseDataItemFetcher.fetchDataItem(request, partition)
            val bytes = if (result.failureValue() == null) zzq(result.getOrNull() as DataItemSnapshot) else null
            synchronized(systemLicenseContent) {
                systemLicenseContent.setValue(
                    if (bytes != null) Result2.success<LicenseContentResult, Unit>(LicenseContentResult(String(bytes, charset = Charsets.UTF_8)))
                    else Result2.failure<Unit, LicenseContentResult>(Unit)
                )
            }
        }

        @Suppress("UNCHECKED_CAST")
        return (systemLicenseContent.toSingle()) as Observable<Result2<LicenseContentResult, Unit>>
    }

    /**
     * Fetches system license partitions from the peer device.
     */
    fun getSystemLicensePartitions(): Observable<Result2<LicensePartitions, Unit>>
    {
        val tag = LicensesConfig.getTAG()
        if (Log.isLoggable(tag, Log.INFO))
        {
            "Getting system license partitions".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        val systemLicensePartitions: StateStore<Result2<LicensePartitions, Unit>> = StateStore(null)
        scope.launch {
            // This setter only ever publishes success, because zzo maps a fetch failure to an
            // empty list. A parse error throws out of zzo, so nothing is published in that case.
            val partitions = zzo()
            synchronized(systemLicensePartitions) {
                systemLicensePartitions.setValue(Result2.success<LicensePartitions, Unit>(LicensePartitions(partitions)))
            }
        }

        @Suppress("UNCHECKED_CAST")
        return (systemLicensePartitions.toSingle()) as Observable<Result2<LicensePartitions, Unit>>
    }

    /**
     * Fetches the system licenses from the peer device.
     */
    override fun getSystemLicenses(): Observable<Result2<LicenseContentResult, Unit>>
    {
        val tag = LicensesConfig.getTAG()
        if (Log.isLoggable(tag, Log.INFO))
        {
            "Getting system licenses".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        val systemLicenseResult: StateStore<Result2<LicenseContentResult, Unit>> = StateStore(null)
        scope.launch {
            // zzo fetches the index first, then zze reads every listed partition in parallel. Null
            // entries are dropped and the rest are joined with newlines: ["A", null, "B"] gives A,
            // a newline, then B. If every partition fails, the result is still success with empty
            // text.
            val contents = zze(zzo())
            synchronized(systemLicenseResult) {
                systemLicenseResult.setValue(
                    Result2.success<LicenseContentResult, Unit>(LicenseContentResult(contents.filterNotNull().joinToString("\n")))
                )
            }
        }

        @Suppress("UNCHECKED_CAST")
        return (systemLicenseResult.toSingle()) as Observable<Result2<LicenseContentResult, Unit>>
    }

    /**
     * Determines support based on the peer version information.
     */
    fun isLicenseSupported(): StateFlow<Boolean>
    {
        // Nothing is fetched here; the result comes from mapping versionInfoModel.versionInfo.
        val tag = LicensesConfig.getTAG()
        if (Log.isLoggable(tag, Log.INFO))
        {
            "Checking whether license is supported".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        // Unknown (false) until the watch's version info has arrived.
        return versionInfoModel.versionInfo.map { info -> info?.licensesSupported ?: false }
    }
}
