/*
 * Publishes a peer node's version details, decoded from its settings/home_info data item, as a
 * VersionInfo state flow. Nothing is set up until initialize runs, which the versionInfo getter
 * calls on every access. The first call injects dependencies, creates the value store and
 * registers this object as a lasting data listener. While the store still holds null, each access
 * also cancels any earlier read job and launches a fresh read on the main dispatcher, so repeated
 * access retries until a value arrives. Both reads and changed-item events feed
 * publishVersionInfo, which maps the decoded fields into the store.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import reactive.StateFlow
import wear.version.VersionInfo
import version.VersionInfoModel

class VersionInfoModelImpl(private val nodeId: String) :
    DataEventListener(), VersionInfoModel {
    lateinit var dataClientReader: DataClientReader
    lateinit var registerableDataClient: RegisterableDataClient
    lateinit var mainCoroutineDispatcher: MainDispatcherHolder
    /**
     * getAndSet lets only the first initialize call run the setup body; later calls return at
     * once.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Created inside initialize, so reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var versionInfoStreamSource: LatestValueStore<VersionInfo?>
    private lateinit var scope: CoroutineScope
    /**
     * The current read job; each new read replaces it after cancelling the old one.
     */
    private var job: CompletableJob? = null

    override val versionInfo: StateFlow<VersionInfo?>
        get() {
            // Must run before the store is read, since the store only exists after initialize.
            ensureVersionInfoStream()
            return versionInfoStreamSource.toCurrentFlowable()
        }

    @Synchronized
    fun initialize() {
        if (!initialized.getAndSet(true)) {
            // On user builds the check asks for DEBUG and otherwise for INFO, while the message
            // itself is written with Log.d.
            if (Log.isLoggable(VERSION_INFO_MODEL_TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                for (msg in "Initialize model".chunked(4064 - VERSION_INFO_MODEL_TAG.length)) {
                    Log.d(VERSION_INFO_MODEL_TAG, msg)
                }
            }

            ServiceRegistry.ensureInitialized()
            val provider =
                ServiceRegistry.injectorHolder.getMap()[VersionInfoModelImpl::class.java] as javax.inject.Provider<*>?
            val servicesProvider = provider?.get() as ValueSink<VersionInfoModelImpl>?
            requireNotNull(servicesProvider) { "Invalid type" }
            servicesProvider.accept(this)

            versionInfoStreamSource = LatestValueStore(null)

            // This class never removes the listener, so every later change to the item is
            // published.
            registerableDataClient.addDataListener(nodeId, "settings/home_info", this)
        }
    }

    override fun onDataChanged(dataEvent: DataEvent) {
        when (dataEvent.type) {
            DataEvent.TYPE_CHANGED -> {
                if (Log.isLoggable(VERSION_INFO_MODEL_TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                    for (msg in "Data event received".chunked(4064 - VERSION_INFO_MODEL_TAG.length)) {
                        Log.d(VERSION_INFO_MODEL_TAG, msg)
                    }
                }
                publishVersionInfo(dataEvent.dataItem)
            }
            else -> {
                // Events other than changes, such as deletions, are only logged and leave the last
                // published value in place.
                if (Log.isLoggable(VERSION_INFO_MODEL_TAG, Log.ERROR)) {
                    for (msg in "DataItem ${dataEvent.dataItem.uri} deleted. This should never happen.".chunked(
                        4064 - VERSION_INFO_MODEL_TAG.length
                    )) {
                        Log.e(VERSION_INFO_MODEL_TAG, msg)
                    }
                }
            }
        }
    }

    private suspend fun fetchVersionInfoDataItem() {
        val dataItemBuffer = dataClientReader.getDataItem(nodeId, "settings/home_info")

        // The callback gets null when no item could be read; the store then stays null and the
        // next versionInfo access starts another read.
        dataItemBuffer.consumeGmsDataItems { dataItem ->
            if (dataItem != null) {
                if (Log.isLoggable(VERSION_INFO_MODEL_TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                    for (msg in "data item read from data client".chunked(4064 - VERSION_INFO_MODEL_TAG.length)) {
                        Log.d(VERSION_INFO_MODEL_TAG, msg)
                    }
                }
                publishVersionInfo(dataItem)
            } else {
                if (Log.isLoggable(VERSION_INFO_MODEL_TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                    for (msg in "data item could not be read from data client".chunked(4064 - VERSION_INFO_MODEL_TAG.length)) {
                        Log.d(VERSION_INFO_MODEL_TAG, msg)
                    }
                }
            }
        }
    }

    private fun publishVersionInfo(dataItem: DataItem) {
        val dataMap: DataMap = dataClientReader.toDataMap(dataItem)
        // Decodes with the same builder as the home info model, but only the version-related
        // fields are used below.
        val builder = HomeInfoDataBuilder.builder()
        builder.setDataMap(dataMap)

        val homeInfo = builder.build()

        // homeVersionName is published as wcsVersionName; the other fields keep their names.
        val versionInfo = VersionInfo(
            wearAndroidSdkVersion = homeInfo.androidSdkVersion,
            wcsVersionName = homeInfo.homeVersionName,
            buildFingerprint = homeInfo.buildFingerprint,
            buildType = homeInfo.buildType,
            buildNumber = homeInfo.buildNumber,
            serialNumber = homeInfo.serialNumber,
            gmsCoreVersionName = homeInfo.gmsCoreVersionName,
            sku = homeInfo.watchSku,
            licensesSupported = homeInfo.licensesSupported,
        )
        // Replaces the stored value, after which ensureVersionInfoStream stops launching reads.
        versionInfoStreamSource.setValue(versionInfo)
    }

    private fun ensureVersionInfoStream() {
        initialize()
        // Once a value is stored no read is started; the flow serves that value and the listener
        // keeps it current.
        if (versionInfoStreamSource.value != null) return

        if (Log.isLoggable(VERSION_INFO_MODEL_TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (msg in "VersionInfoStreamSource is empty".chunked(4064 - VERSION_INFO_MODEL_TAG.length)) {
                Log.d(VERSION_INFO_MODEL_TAG, msg)
            }
        }

        // An earlier read that has not finished is cancelled before a new one starts when the
        // getter is called again while the store is still null.
        job?.cancel()
        val newJob = Job()
        job = newJob
        // A fresh Job per read means cancelling it touches only this read's scope.
        scope = CoroutineScope(mainCoroutineDispatcher.dispatcher + newJob)

        scope.launch {
            try {
                if (Log.isLoggable(VERSION_INFO_MODEL_TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                    for (msg in "Read version info from data client".chunked(4064 - VERSION_INFO_MODEL_TAG.length)) {
                        Log.d(VERSION_INFO_MODEL_TAG, msg)
                    }
                }
                fetchVersionInfoDataItem()
            } catch (ex: CancellationException) {
                if (Log.isLoggable(VERSION_INFO_MODEL_TAG, Log.WARN)) {
                    for (msg in "Reading watch version info job was cancelled".chunked(
                        4064 - VERSION_INFO_MODEL_TAG.length
                    )) {
                        Log.w(VERSION_INFO_MODEL_TAG, msg)
                    }
                }
            }
        }
    }

    companion object
}

/**
 * `also` passes the truncated tag to validateTag and then returns that same tag as the property's
 * value.
 */
private val VERSION_INFO_MODEL_TAG =
    "VersionInfoModel".truncateTag().also { TagValidator.validateTag(it) }

