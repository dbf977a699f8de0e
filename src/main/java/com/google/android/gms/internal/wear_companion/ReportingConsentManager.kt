package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.gms.wearable.ConsentClient
import com.google.android.gms.wearable.ConsentInfo
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import reactive.Observable
import reactive.StateFlow

/**
 * Manager to check for consent and manage it.
 *
 * @param consentManager see [ConsentManager].
 * @param dataClientReader see [DataClientReader].
 * @param dataClientWriter see [DataClientWriter].
 * @param auditRecording records settings change events in the audit log.
 * @param mainCoroutineDispatcher coroutine dispatcher that runs on the main thread.
 */
class ReportingConsentManager(
  private val consentManager: ConsentClientWrapper,
  rowLe: LocationConsentChecker,
  private val dataClientReader: DataClientReader,
  private val dataClientWriter: DataClientWriter,
  private val auditRecording: AuditRecorder,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) {
  /**
   * Read once at construction, so later availability changes are not seen; when false the consent
   * listener is never attached.
   */
  private val optInAllowed = rowLe.isAvailable()

  /** Flag set to `true` by default and is reset to `false` if the caller uses GMS client APIs. */
  private var gmsConsentMode = true

  private val consentListener = ConsentClient.OnConsentChangedListener { newConsent ->
    handleConsentChanged(newConsent)
  }

  private var listenerRegistered = false
  private var streamSubscribed = false
  /**
   * Starts false until the first consent change arrives. Adding or removing an observer of
   * hasReportingConsent() toggles streamSubscribed, so the ConsentClient listener is attached only
   * while someone is observing.
   */
  private val consentState = BehaviorSubjectState<Boolean>(
    onSubscribe = { setStreamSubscribed(true) },
    onUnsubscribe = { setStreamSubscribed(false) },
    initialValue = /* initialState= */ false,
  )

  /** Leaves GMS consent mode and asynchronously requests the given consent. */
  private fun requestConsent(optIn: Boolean): Observable<SuccessOrFailure> {
    // Leaving GMS mode first lets syncConsentState attach the listener, so the change this request
    // causes reaches consentState.
    setGmsConsentMode(false)
    val result = SuspendingCompletableResult<SuccessOrFailure>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher + SupervisorJob()).launch {
      result.complete(updateLoggingSettings { toUpdate().apply { if (optInAllowed) setOptIn(optIn) else setReporting(optIn) } }.also { if (it.isSuccess()) applyReportingConsent(optIn) })
    }
    return result.toSingle()
  }

  private suspend fun fetchLoggingSettings(): GetCurrentConsentsWithReason {
    val dataItems = dataClientReader.getLocalDataItem("/system_logging/settings")
    return dataItems.consumeDataItems { dataItem ->
      GetCurrentConsentsWithReason.parseFrom(dataItem?.data)
    }
  }

  /** Records the change in the audit log and then updates the local consent state. */
  private suspend fun applyReportingConsent(consented: Boolean) {
    auditRecording.fetchSettings(
      UserControlledLoggingDataType.DIAGNOSTIC_LOGGING,
      if (consented) zzbv.ADDED else zzbv.REMOVED,
      null
    )
    consentState.setValue(consented)
  }

  private suspend fun updateLoggingSettings(ConsentUpdate: GetCurrentConsentsWithReason.() -> ConsentUpdate): SuccessOrFailure {
    // Read-modify-write: the caller's update is applied to the currently stored settings, and the
    // whole result replaces the stored item.
    val settings = fetchLoggingSettings().ConsentUpdate().settings
    val tag = LOG_TAG
    if (Log.isLoggable(tag, if (LogLevelConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
      // Splits the message so that each log call, tag included, stays within 4064 characters; for
      // example, a 30-character tag gives chunks of at most 4034.
      for (chunk in "Setting consents: $settings".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }
    return dataClientWriter.writeDataItem("/system_logging/settings", settings.toByteArray(), emptyMap(), false)
  }

  private fun handleConsentChanged(newConsent: ConsentInfo) {
    val hasConsent = newConsent.hasOptIn(1)
    val tag = LOG_TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "Consents changed ${consentState.currentValue} -> $hasConsent".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    consentState.setValue(hasConsent)
  }

  private fun setGmsConsentMode(newMode: Boolean) {
    val tag = LOG_TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "Gms consent mode $gmsConsentMode -> $newMode".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    gmsConsentMode = newMode
    syncConsentState()
  }

  private fun setListenerRegistered(newValue: Boolean) {
    val tag = LOG_TAG
    if (Log.isLoggable(tag, if (LogLevelConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
      for (chunk in "Listener registered $listenerRegistered -> $newValue".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }
    listenerRegistered = newValue
  }

  private fun setStreamSubscribed(newValue: Boolean) {
    val tag = LOG_TAG
    if (Log.isLoggable(tag, if (LogLevelConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
      for (chunk in "Stream subscribed $streamSubscribed -> $newValue".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }
    streamSubscribed = newValue
    syncConsentState()
  }

  @SuppressLint("RestrictedApi")
  private fun syncConsentState() {
    // Registers or unregisters the consent listener to match the current state.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      // The listener is wanted only when opt-in is available, the stream has an observer and GMS
      // mode is off. The listenerRegistered check keeps add and remove from repeating, and the
      // launch runs the check on the main dispatcher.
      val shouldListen = optInAllowed && streamSubscribed && !gmsConsentMode
      if (shouldListen && !listenerRegistered) {
        consentManager.addConsentListener(consentListener)
        setListenerRegistered(true)
      } else if (!shouldListen && listenerRegistered) {
        consentManager.removeConsentListener(consentListener)
        setListenerRegistered(false)
      }
    }
  }

  /** A state flow that has initial value and update on subscription. */
  fun hasReportingConsent(): StateFlow<Boolean> {
    return consentState.asStream() as StateFlow<Boolean>
  }

  /** Requests opting in to reporting consent. */
  fun requestReportingConsentOptIn(): Observable<SuccessOrFailure> {
    return requestConsent(true)
  }

  /** Requests opting out of reporting consent. */
  fun requestReportingConsentOptOut(): Observable<SuccessOrFailure> {
    return requestConsent(false)
  }

  /** Returns to GMS consent mode, records the audit entry and deletes the stored logging settings. */
  suspend fun optInAndUpload(): SuccessOrFailure {
    // Setting GMS mode first lets syncConsentState detach the consent listener.
    setGmsConsentMode(true)
    val deleteRequest = DeleteRequestBuilder().exactPath("/system_logging/settings")
    val auditResult = auditRecording.getSetting(UserControlledLoggingDataType.DIAGNOSTIC_LOGGING)
    // The delete runs after the audit call; its result is the returned value.
    return dataClientWriter.delete(deleteRequest)
  }

  fun getGmsConsentMode(): Boolean {
    return gmsConsentMode
  }

  private companion object {
    val LOG_TAG = LogFlags.truncateTag("ReportingConsentManager")
  }

}
