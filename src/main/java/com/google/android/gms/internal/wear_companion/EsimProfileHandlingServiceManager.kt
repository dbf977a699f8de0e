/*
 * Refreshes carrier configurations for the eSIM subscriptions of paired watches.
 * updateCarrierConfig first loads an optional test configuration into
 * carrierConfigurationProvider, then launches a coroutine on the held dispatcher that collects the
 * paired-watch list into PairedWatchCollector. That collector, through SubscriptionListCollector,
 * writes configs using the provider, so the test configuration has to be set before the launch.
 * The companion accessors let that collector read the manager's tags, provider, eSIM configuration
 * and dispatcher.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigController
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.watch.WatchApi
import app.style.EsimConfiguration
import esimservice.EsimProfileHandlingService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.google.android.libraries.wear.companion.watch.PairedWatch
import result.Result2

/**
 * Applies an optional test carrier configuration from the external files directory and writes
 * carrier configs for the eSIM subscriptions of the paired watches.
 */
class EsimProfileHandlingServiceManager (
    internal val carrierConfigurationProvider: CarrierConfigurationProvider,
    private val context: Context,
    internal val esimCommunicator: EsimCommunicator,
    private val esimConfiguration: EsimConfiguration,
    internal val mainCoroutineDispatcher: MainDispatcherHolder,
    internal val watchApi: WatchApi,
) : EsimProfileHandlingService {

    /**
     * Fetches paired watches and writes the carrier configs for their subscriptions.
     */
    @SuppressLint("MissingPermission")
    override fun updateCarrierConfig() {
        // If the external files directory is unavailable, the null parent makes File use the bare
        // name testConfig.json.
        val testConfig = File(context.getExternalFilesDir(null)?.absolutePath, "testConfig.json")
        // When the parser returns null, the provider keeps its current configuration.
        JsonTestConfigParser.parseFile(testConfig)?.let {
            carrierConfigurationProvider.setTestConfig(it)
        }

        // Each call builds a new scope and starts another collection, and the returned Job is not
        // kept.
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            val pairedWatches: Flow<Result2<List<PairedWatch>, WatchApi.PairedWatchesError>> =
                watchApi.getPairedWatches().toFlow()
            // distinctUntilChanged drops a watch list equal to the previous one, so repeating an
            // unchanged list does not restart the per-watch collection.
            ResultMappingFlow(pairedWatches).distinctUntilChanged().collect(
                PairedWatchCollector(this@EsimProfileHandlingServiceManager)
            )
        }
    }

    companion object {
        /**
         * Index 0 is used as the Android log tag and index 1 as a prefix on each logged line.
         */
        internal val LOG_TAGS = TagValidator.makeTagPair(
            LogTag.getDeviceTag(),
            "[EsimProfileHandlingServiceManager]"
        )

        // What SubscriptionListCollector reads of the manager.
        @JvmStatic fun getLogTags(): Array<String> = LOG_TAGS

        /**
         * Throws ClassCastException if the provider is not a CarrierConfigController.
         */
        @JvmStatic fun getCarrierConfigProvider(manager: EsimProfileHandlingServiceManager): CarrierConfigController =
            manager.carrierConfigurationProvider as CarrierConfigController

        @JvmStatic fun getEsimConfiguration(manager: EsimProfileHandlingServiceManager): EsimConfiguration = manager.esimConfiguration

        @JvmStatic fun getMainDispatcher(manager: EsimProfileHandlingServiceManager): MainDispatcherHolder = manager.mainCoroutineDispatcher
    }
}
