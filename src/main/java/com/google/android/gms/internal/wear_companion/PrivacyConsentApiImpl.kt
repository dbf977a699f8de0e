/*
 * Bridges the platform consent client to the companion's watch settings. The request methods show
 * a consent UI through an activity registrar and suspend until the launcher resumes them. After
 * startListening registers the listener, each consent change is written to a latest-value store,
 * which is exposed as a StateFlow. The change is then applied: accepted cloud sync triggers an
 * opt-in, and the location choice is written to paired watches' settings models. Watches on a
 * restricted connection that carry privacy-settings data items are skipped. Each request method
 * launches on the main dispatcher and returns an Observable that a StateStore completes when the
 * flow ends.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import reactive.Observable
import reactive.StateFlow
import com.google.android.clockwork.api.common.settings.LocationApi
import com.google.android.gms.wearable.ConsentClient
import com.google.android.gms.wearable.ConsentInfo
import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.watch.WatchApi
import consent.ConsentInfo as ConsentData
import app.theme.ThemeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import result.Failure
import result.Result2
import app.style.StyleConfiguration
import com.google.android.libraries.wear.companion.watch.PairedWatch

/**
 * Implementation of [PrivacyConsentApi].
 */
internal class PrivacyConsentApiImpl(
    private val mainCoroutineDispatcher: CoroutineDispatcher,
    private val invisibleActivityProvider: ActivityRegistrar,
    private val consentManager: ConsentManager,
    internal val watchApi: WatchApi,
    internal val rowLe: LocationConsentChecker,
    private val cloudSyncManager: CloudSyncManager,
    private val dataClientReader: DataClientReader,
    internal val featureFlags: SessionComponent,
    private val experienceApi: ThemeSource,
) : PrivacyConsentApi {

    /**
     * Starts as null, so collectors of consentInfoFlow get no result until startListening's first
     * read or a listener callback writes one.
     */
    private val latestValueStore: LatestValueStore<Result2<ConsentData?, Unit>> = LatestValueStore(null)

    /**
     * Stores the new state before applying it, so flow observers see a change before the cloud
     * sync and location writes for it have run.
     */
    private val consentChangedListener =
        ConsentClient.OnConsentChangedListener { consentInfo ->
            val consentState = consentInfo.toConsentState()

            val tag = consentLogTag
            // Messages are split into chunks of 4064 minus the tag length, so each Log call stays
            // within that size. For example, the 17-character tag gives 4047-character chunks.
            // Every log call in this class follows the same pattern.
            if (Log.isLoggable(tag, Log.INFO)) {
                "Consent info changed: $consentState".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }

            // A new scope is made for each callback, so this work is not tied to any lifecycle of
            // this class.
            CoroutineScope(mainCoroutineDispatcher).launch {
                latestValueStore.setValue(Result2.success(consentState))
                onConsentChanged(consentState)
            }
        }

    private val consentInfoFlow: StateFlow<Result2<ConsentData?, Unit>> =
        latestValueStore.toCurrentFlowable()

    // Opt-in types: 2 is cloud sync, 1 is location, 3 is the third consent flag.
    private fun ConsentInfo.toConsentState(): ConsentData =
        ConsentState(
            hasOptIn(2),
            hasOptIn(1),
            hasOptIn(3),
            nodeId,
        )

    /**
     * Only RESTRICTED connections are checked. Such a watch counts as restricted when any data
     * item exists under the privacy settings path followed by its peerId, for example
     * "/restricted/privacy_settings/" plus the id. A null or empty list means it is not
     * restricted.
     */
    private suspend fun PairedWatch.isRestrictedWatch(): Boolean =
        if (connectionType == ConnectionType.RESTRICTED) {
            val items =
                dataClientReader
                    .getAllNodesDataItem("$PRIVACY_SETTINGS_PATH$peerId")
                    .toList()
            !items.isNullOrEmpty()
        } else {
            false
        }

    /**
     * Falls back to the default theme when the fetch yields null or a failed result.
     */
    private suspend fun getAppTheme(): StyleConfiguration =
        experienceApi
            .fetchAppTheme()
            .await()
            ?.getOrNull() ?: experienceApi.getDefaultTheme()

    /**
     * Returns null when the consent manager's result carries no value.
     */
    private suspend fun getCurrentConsentInfo(): ConsentData? {
        val consentInfo = consentManager.getConsentState().getOrNull()
        return consentInfo?.toConsentState()
    }

    /**
     * Only acceptance leads to a call; a declined cloud sync makes no request to the cloud sync
     * manager here.
     */
    private suspend fun updateCloudSync(cloudSyncAccepted: Boolean) {
        if (!cloudSyncAccepted) return
        val result = cloudSyncManager.optIn()
        val tag = consentLogTag
        if (Log.isLoggable(tag, Log.INFO)) {
            "Update cloud sync opt-in result: $result".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
    }

    /**
     * Cloud sync is handled first, so the location writes wait until the opt-in call returns.
     */
    private suspend fun onConsentChanged(consentData: ConsentData) {
        updateCloudSync(consentData.cloudSyncAccepted)
        updateLocationSetting(consentData.locationAccepted, consentData.peerId)
    }

    /**
     * The theme is fetched before the launcher is built. The caller stays suspended until the
     * launcher registered with the registrar resumes the continuation. If the coroutine is
     * cancelled, the wait ends without that resume.
     */
    suspend fun updateConsent(
        watchPeerId: String? = null,
        isFromPopup: Boolean = true,
    ) {
        val theme = getAppTheme()
        suspendCancellableCoroutine<Unit> { continuation ->
            invisibleActivityProvider.setCallback(
                GmsConsentLauncher(
                    this,
                    theme,
                    watchPeerId,
                    isFromPopup,
                    continuation,
                ),
            )
        }
    }

    // Applies the location consent to the matching watch, or to every paired watch for a global update.
    private suspend fun updateLocationSetting(locationAccepted: Boolean, peerId: String?) {
        // A null current value or a failed result logs a warning and applies nothing.
        val currentValue = watchApi.getPairedWatches().getCurrentValue()
        val watches =
            currentValue?.getOrNull()
        if (watches == null) {
            val tag = consentLogTag
            if (Log.isLoggable(tag, Log.WARN)) {
                "No paired watches".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
            }
            return
        }

        // Applies to all watches when rowLe reports available or when no peerId was given.
        // Otherwise only the watch with a matching peerId is updated, and nothing happens if none
        // matches.
        if (rowLe.isAvailable() || peerId == null) {
            watches.forEach { watch ->
                watch.updateWatchState(
                    locationAccepted,
                    "Received global consent update",
                )
            }
        } else {
            watches.find { it.peerId == peerId }?.let { targetWatch ->
                targetWatch.updateWatchState(
                    locationAccepted,
                    "Received consent update for watch: $peerId",
                )
            }
        }
    }

    /**
     * A restricted watch only logs. Any other watch gets the combined location setting written to
     * its settings model.
     */
    private suspend fun PairedWatch.updateWatchState(
        isLocationAccepted: Boolean,
        source: String,
    ) {
        val restrictedWatch = isRestrictedWatch()
        if (restrictedWatch) {
            val tag = consentLogTag
            if (Log.isLoggable(tag, Log.INFO)) {
                "watch has privacy settings restricted set, do not apply location consent updates"
                    .chunked(4064 - tag.length)
                    .forEach { Log.i(tag, it) }
            }
        } else {
            val tag = consentLogTag
            if (Log.isLoggable(tag, Log.INFO)) {
                "$source : Updating location setting to $isLocationAccepted for watch: $peerId"
                    .chunked(4064 - tag.length)
                    .forEach { Log.i(tag, it) }
            }
            settingsModel.watchSettingsModel.set(LocationApi.SETTING_COMBINED_LOCATION, isLocationAccepted)
        }
    }

    /**
     * Returns a [StateFlow] with the current [ConsentData] or `null` if there is no current
     * consent.
     */
    fun getConsentInfo(): StateFlow<Result2<ConsentData?, Unit>> = consentInfoFlow

    /**
     * Completes with a fresh read from the consent manager after the flow ends, not with the value
     * held in the latest-value store.
     */
    fun requestConsents(): Observable<Result2<ConsentData?, Unit>> {
        val completer = StateStore<Result2<ConsentData?, Unit>>(null)
        CoroutineScope(mainCoroutineDispatcher).launch {
            updateConsent()
            completer.setValue(Result2.success(getCurrentConsentInfo()))
        }
        @Suppress("UNCHECKED_CAST")
        return completer.toSingle() as Observable<Result2<ConsentData?, Unit>>
    }

    /**
     * Runs the same popup consent flow, but only signals completion and carries no consent data.
     */
    override fun requestPrivacyConsents(): Observable<Unit> {
        val completer = StateStore<Unit>(null)
        CoroutineScope(mainCoroutineDispatcher).launch {
            updateConsent()
            completer.setValue(Unit)
        }
        @Suppress("UNCHECKED_CAST")
        return completer.toSingle() as Observable<Unit>
    }

    /**
     * Asynchronously opens the consents dialogs for a given watch.
     *
     * @param peerId - peerId of the watch
     * @return an [Observable] that completes once the consents flow has finished.
     */
    fun requestPrivacyConsentsPerWatch(
        peerId: String,
    ): Observable<Result2<Unit, PrivacyConsentApi.PrivacyConsentsError>> {
        // Only a success value is ever set here. It is set after the flow for this peerId, with
        // isFromPopup false, has finished.
        val completer = StateStore<Result2<Unit, PrivacyConsentApi.PrivacyConsentsError>>(null)
        val tag = consentLogTag
        if (Log.isLoggable(tag, Log.DEBUG)) {
            "requestPrivacyConsentsPerWatch: for watch $peerId".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        CoroutineScope(mainCoroutineDispatcher).launch {
            updateConsent(peerId, false)
            completer.setValue(Result2.success(Unit))
        }
        @Suppress("UNCHECKED_CAST")
        return completer.toSingle() as Observable<Result2<Unit, PrivacyConsentApi.PrivacyConsentsError>>
    }

    /** Start listening to consent changes. */
    fun startListening() {
        CoroutineScope(mainCoroutineDispatcher).launch {
            // The listener is registered before the current state is read, so a change made during
            // the read still reaches the store through the callback.
            consentManager.addConsentListener(consentChangedListener)
            // The store holds null until this read completes. The listener above also writes each
            // consent change to it.
            latestValueStore.setValue(Result2.success(getCurrentConsentInfo()))
        }
    }

    fun getConsentInfo(nodeId: String): StateFlow<Result2<ConsentData?, Unit>> =
        latestValueStore.toCurrentFlowable()

    private companion object {
        // Used as the tag for all log calls here; its length also sets the chunk size of each log
        // message.
        const val consentLogTag = "PrivacyConsentApi"
        const val PRIVACY_SETTINGS_PATH = "/restricted/privacy_settings/"
    }
}
