/*
 * Adapts a PlatformCall to the CallSession interface. Answer, disconnect, hold, reject and mute
 * requests are forwarded to the call or to the InCallService. DTMF digits are queued on an
 * unlimited channel and drained on the main dispatcher. createAudio builds CallRequest2 snapshots
 * from the call details, the contact lookup outcome and, optionally, the app label and icon.
 * onCallAdded must run once to start draining digits and to tag the call with its id. cancel stops
 * the channel. contactLookupResult and contactInfoPending are mutable and are reread on every
 * createAudio.
 */
package calling.telecom

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.telecom.InCallService
import android.util.Log

import com.google.android.gms.internal.wear_companion.CallMessage
import com.google.android.gms.internal.wear_companion.CallRequest2
import com.google.android.gms.internal.wear_companion.CallSession
import com.google.android.gms.internal.wear_companion.ConnectionState2
import com.google.android.gms.internal.wear_companion.Direction
import com.google.android.gms.internal.wear_companion.DisconnectCode
import com.google.android.gms.internal.wear_companion.DisconnectInfo
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.PresentationType
import com.google.android.gms.internal.wear_companion.RejectReason
import com.google.android.gms.internal.wear_companion.SyncStatus
import com.google.android.gms.internal.wear_companion.ValidResult
import com.google.android.gms.internal.wear_companion.zzbjj
import com.google.android.gms.internal.wear_companion.AppsModelImpl
import com.google.protobuf.ByteString

import java.util.HashSet
import java.util.concurrent.CancellationException

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** A representation of a call. */
internal class TelecomCall(
  contactInfoPending: Boolean,
  contactLookupResult: ContactLookupResult,
  telecomCall: PlatformCall,
  appsModel: AppsModelImpl,
  bridgingInCallService: InCallService,
  mainCoroutineDispatcher: MainDispatcherHolder,
  id: String,
) : CallSession {

  /**
   * Every method reads the current wrapper, but packageName is computed once in init, so replacing
   * this does not change getNumber.
   */
  var telecomCall: PlatformCall = telecomCall

  /** DTMF event channel. any digit inserted is tone played */
  private val eventChannel: Channel<Char> = Channel(capacity = Channel.UNLIMITED)
  /**
   * Set only by disconnect and never cleared; isMuted reports it.
   */
  private var disconnectRequested: Boolean = false
  private val callId: String
  private val packageName: String // Package name of the phone account's component
  private val appsModel: AppsModelImpl = appsModel
  private val inCallService: InCallService = bridgingInCallService
  private val mainCoroutineDispatcher: MainDispatcherHolder = mainCoroutineDispatcher
  var contactLookupResult: ContactLookupResult = contactLookupResult
  /**
   * When true, createAudio attaches the lookup extras even without a bridged call message.
   */
  var contactInfoPending = contactInfoPending
  /**
   * Becomes true only through markFinished and is never reset here.
   */
  var finished: Boolean = false
    private set

  init {
    this.callId = id
    // Falls back to an empty string when details, account handle or component is missing.
    this.packageName =
      telecomCall.details?.accountHandle?.componentName?.packageName ?: ""
  }

  fun markFinished() {
    finished = true
  }

  /**
   * On S and later the state comes from details, and null details give STATE_UNKNOWN. Earlier
   * versions use the call state. Both come from the snapshot PlatformCall took when it was built.
   * A null from connectionStateOf also becomes STATE_UNKNOWN.
   */
  override fun getCallInfo(): ConnectionState2 =
    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      telecomCall.details?.let { details -> connectionStateOf(details.state) }
        ?: ConnectionState2.STATE_UNKNOWN
    } else {
      connectionStateOf(
        telecomCall.state
      )
    }) ?: ConnectionState2.STATE_UNKNOWN

  private fun sanitizeExtras(bundle: Bundle) {
    // Iterates a copy of the keys because the loop may remove entries, which would break iteration
    // over the live key set.
    for (key in HashSet(bundle.keySet())) {
      val value = bundle.get(key)
      // Nested bundles are cleaned first and put back. Since Bundle is Parcelable, the whole
      // nested bundle is then test-parceled like any other value.
      if (value is Bundle) {
        sanitizeExtras(value)
        bundle.putBundle(key, value)
      }
      // Drop values that cannot be parceled
      if (value is Parcelable) {
        // A scratch parcel, recycled in finally, is used to see whether the value can be written.
        // A RuntimeException drops the key, while non-Parcelable values such as strings are kept.
        val p = Parcel.obtain()
        try {
          value.writeToParcel(p, 0)
          p.marshall()
        } catch (e: RuntimeException) {
          bundle.remove(key)
        } finally {
          p.recycle()
        }
      }
    }
  }

  /**
   * Returns the marshalled bundle bytes. On a RuntimeException with allowRetry it sanitizes and
   * recurses once with allowRetry false, so there are at most two attempts. For example, a bundle
   * with one unwritable Parcelable fails, loses that key, then succeeds with the rest. A second
   * failure is logged and gives null.
   */
  private fun parcelExtras(bundle: Bundle, allowRetry: Boolean): ByteArray? {
    var result: ByteArray? = null
    val p = Parcel.obtain()
    try {
      bundle.writeToParcel(p, 0)
      result = p.marshall()
    } catch (e: RuntimeException) {
      if (allowRetry) {
        sanitizeExtras(bundle)
        result = parcelExtras(bundle, false)
      } else {
        if (Log.isLoggable(TAG, Log.WARN)) {
          // Splits the message into pieces of at most 4064 minus TAG.length characters, each
          // logged as its own line.
          for (line in "Failed to parcel extras: $e".chunked(4064 - TAG.length)) {
            Log.w(TAG, line)
          }
        }
      }
    } finally {
      p.recycle()
    }
    return result
  }

  /**
   * Must run only once, since a consumeAsFlow flow can be collected a single time. Digits are
   * handled one at a time on a new scope on the main dispatcher: play, wait, stop. A digit queued
   * during the wait therefore starts only after the previous tone stops.
   */
  fun onCallAdded() {
    eventChannel
      .consumeAsFlow()
      .onEach {
        // Play and stop DTMF tone
        telecomCall.playDtmfTone(it)
        if (Log.isLoggable(TAG, Log.INFO)) {
          for (line in
            "Scheduling stopDtmfTone after ${timeoutMillis.inWholeMilliseconds} milliseconds"
              .chunked(4064 - TAG.length)) {
            Log.i(TAG, line)
          }
        }
        // Keeps the tone audible for 300 ms before stopping it.
        delay(timeoutMillis.inWholeMilliseconds)
        telecomCall.stopDtmfTone()
      }
      .launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))

    val extras = Bundle()
    // Tags the platform call's extras with this session's id under the context-sync key.
    extras.putString("com.android.companion.datatransfer.contextsync.extra.CALL_ID", callId)
    telecomCall.putExtras(extras)
  }

  /**
   * The collector from onCallAdded ends at its next receive. A tone already in its delay still
   * gets stopDtmfTone first.
   */
  fun cancel() {
    // Queued digits are dropped, and any later trySend in playDtmf fails. That failure only shows up in
    // the log.
    eventChannel.cancel(CancellationException("Call ended."))
  }

  override fun getCallId(): String = callId

  /**
   * Returns the phone account package name, which is empty when unknown.
   */
  override fun getNumber(): String = packageName

  override fun answer() {
    // Answers with the call's own video state, or 0 (audio only) when details are null.
    telecomCall.answer(telecomCall.details?.videoState ?: 0)
  }

  override fun disconnect() {
    // Set before disconnecting so isMuted reports the request even if the disconnect never completes.
    disconnectRequested = true
    telecomCall.disconnect()
  }

  /**
   * True from the first disconnect call onward, even before the call actually disconnects.
   */
  override fun isMuted(): Boolean = disconnectRequested

  /**
   * true holds the call, false unholds it.
   */
  override fun setMutedState(onHold: Boolean) {
    if (onHold) {
      telecomCall.hold()
    } else {
      telecomCall.unhold()
    }
  }

  override fun isOnHold(): Boolean = false

  /**
   * Sets the InCallService mute state, which is not limited to this call.
   */
  override fun setOnHold(isMuted: Boolean) {
    inCallService.setMuted(isMuted)
  }

  override fun sendInfo(rejectReason: RejectReason, message: String?) {
    // rejectReason is not used. A text reply is requested only for a non-empty message, so null or
    // "" rejects without one.
    telecomCall.reject(message != null && message.isNotEmpty(), message)
  }

  override fun playDtmf(key: Char) {
    // On an unlimited channel trySend fails only after cancel; the result is just logged.
    val result = eventChannel.trySend(key)
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "sendDtmf: $result".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }
  }

  /**
   * Builds a snapshot of the call as a CallRequest2. With no details it returns the default
   * instance with nothing set.
   */
  override fun createAudio(createBridgedCallMessage: Boolean): CallRequest2 {
    val callDetails = telecomCall.details
    if (callDetails == null) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        for (line in "Failed to get call details for call $callId".chunked(4064 - TAG.length)) {
          Log.w(TAG, line)
        }
      }
      return CallRequest2.getDefaultInstance()
    }

    val startTimeMillis = callDetails.creationTimeMillis
    // Q and later map callDirection, with unmapped values becoming unknown. Earlier versions infer
    // it from state: ringing gives incoming, dialing gives outgoing, and anything else, such as an
    // active call, gives unknown.
    val direction =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Direction.forNumber(callDetails.callDirection) ?: Direction.DIRECTION_UNKNOWN
      } else {
        when {
          getCallInfo() == ConnectionState2.STATE_RINGING -> Direction.DIRECTION_INCOMING
          getCallInfo() == ConnectionState2.STATE_DIALING -> Direction.DIRECTION_OUTGOING
          else -> Direction.DIRECTION_UNKNOWN
        }
      }

    val callInfoBuilder = CallRequest2.newBuilder()
    callInfoBuilder.setState(getCallInfo())
    callInfoBuilder.setSessionId(callId)
    // handlePresentation is stored through setAudioRoute and callerDisplayNamePresentation through
    // setVideoState. Each is mapped by PresentationType.fromValue, with unmapped values becoming
    // PRESENTATION_UNKNOWN.
    callInfoBuilder.setAudioRoute(
      (PresentationType.fromValue(callDetails.handlePresentation)
        ?: PresentationType.PRESENTATION_UNKNOWN)
    )
    callInfoBuilder.setVideoState(
      PresentationType.fromValue(
        callDetails.callerDisplayNamePresentation
      )
        ?: PresentationType.PRESENTATION_UNKNOWN
    )
    callInfoBuilder.setCallCapabilities(callDetails.callCapabilities)
    callInfoBuilder.setCallProperties(callDetails.callProperties)
    callInfoBuilder.setConnectTimeMillis(callDetails.connectTimeMillis)
    // The details video state goes into sequence, the creation time into deadline and the
    // direction into callStatus. enabled is true on every non-default result.
    callInfoBuilder.setSequence(callDetails.videoState)
    callInfoBuilder.setDeadline(startTimeMillis)
    callInfoBuilder.setCallStatus(direction)
    callInfoBuilder.setEnabled(true)

    // Stores the handle's scheme-specific part, so tel:123 gives 123.
    callDetails.handle?.let { callInfoBuilder.setPhoneNumber(it.schemeSpecificPart) }
    // When a cause is set, its code is mapped with unknown codes becoming DISCONNECT_CODE_UNKNOWN.
    // Description, label and reason are copied when present, and the result is stored through
    // setCallAction.
    callDetails.disconnectCause?.let { cause ->
      val disconnectInfoBuilder = DisconnectInfo.newBuilder().setCode(
        (DisconnectCode.forNumber(cause.code) ?: DisconnectCode.DISCONNECT_CODE_UNKNOWN)
      )
      cause.description?.let { disconnectInfoBuilder.setDescription(cause.description.toString()) }
      cause.label?.let { disconnectInfoBuilder.setLabel(cause.label.toString()) }
      cause.reason?.let { disconnectInfoBuilder.setReason(cause.reason) }
      callInfoBuilder.setCallAction(disconnectInfoBuilder.build() as DisconnectInfo)
    }
    callDetails.callerDisplayName?.let { callInfoBuilder.setParticipantId(it) }
    // Details.getContactDisplayName exists only from API 30 (R).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      callDetails.contactDisplayName?.let { callInfoBuilder.setContactDisplayName(it) }
    }

    // Runs after the platform name, so a non-empty name from a ValidResult lookup replaces it.
    contactLookupResult.queryResult?.let {
      if (it is ValidResult) {
        val displayName = it.contactName
        if (displayName != null && displayName.isNotEmpty()) {
          callInfoBuilder.setContactDisplayName(displayName)
        }
      }
    }

    if (createBridgedCallMessage) {
      val packageName = telecomCall.details?.accountHandle?.componentName?.packageName
      // A bridged message is built only when the account package is known and is not
      // com.android.phone.
      if (packageName != null && packageName != "com.android.phone") {
        val callMessageBuilder =
          CallMessage.newBuilder()
            .setNotificationCall(false)
        appsModel
          .getAppLabel(packageName, null)
          ?.let { appLabel -> callMessageBuilder.setAppName(appLabel) }
        // The icon is turned into bytes by zzbjj helpers. Any null along the way leaves the icon
        // out.
        appsModel.getAppIcon(packageName, null)?.let { drawable ->
          val bitmap = zzbjj.zza.zzb(drawable, 100)
          val bytes =
            if (bitmap != null) {
              zzbjj.zza.zze(bitmap, 100)
            } else {
              null
            }
          if (bytes != null) {
            val icon = ByteString.copyFrom(bytes, 0, bytes.size)
            // Only attach the icon while the message stays below 100 KiB
            if (
              (callInfoBuilder.build() as CallRequest2).serializedSize + icon.size() < 102400
            ) {
              callMessageBuilder.setAppIcon(icon)
            }
          }
        }
        // Options are set even when neither a label nor an icon was found.
        callInfoBuilder.setOptions(callMessageBuilder.build() as CallMessage)
      }
    }

    // Bundle the contact lookup status in extras.
    if (contactInfoPending || createBridgedCallMessage) {
      val extrasBundle = Bundle()

      // An enabled pre-query marks the status STARTED, otherwise NOT_STARTED.
      if (contactLookupResult.preQueryResult != null) {
        extrasBundle.putBoolean(
          "com.wear.companion.CONTACT_LOOKUP_ENABLED",
          contactLookupResult.preQueryResult!!.queryEnabled,
        )
        if (contactLookupResult.preQueryResult!!.queryEnabled) {
          extrasBundle.putInt(
            "com.wear.companion.CONTACT_LOOKUP_STATUS",
            SyncStatus.STARTED.code,
          )
        } else {
          extrasBundle.putInt(
            "com.wear.companion.CONTACT_LOOKUP_STATUS",
            SyncStatus.NOT_STARTED.code,
          )
        }
      }
      // Written after the pre-query status under the same key, so a finished query always shows
      // COMPLETED. For example, enabled plus done gives ENABLED true and STATUS COMPLETED.
      if (contactLookupResult.queryResult != null) {
        extrasBundle.putInt(
          "com.wear.companion.CONTACT_LOOKUP_STATUS",
          SyncStatus.COMPLETED.code,
        )
        // Other result types leave only the COMPLETED status.
        if (contactLookupResult.queryResult is ValidResult) {
          val queryResult = contactLookupResult.queryResult as ValidResult
          extrasBundle.putString(
            "com.wear.companion.CONTACT_DISPLAY_NAME",
            queryResult.contactName,
          )
          extrasBundle.putString(
            "com.wear.companion.CONTACT_LABEL",
            queryResult.contactLabel,
          )
          extrasBundle.putInt(
            "com.wear.companion.CONTACT_TYPE",
            queryResult.contactType,
          )
        }
      }

      val extrasBytes = parcelExtras(extrasBundle, true)
      // An empty bundle still gets parceled, but no extras are attached. A parcel failure also
      // leaves extras unset.
      if (extrasBundle.size() > 0 && extrasBytes != null) {
        callInfoBuilder.setExtras(ByteString.copyFrom(extrasBytes, 0, extrasBytes.size))
      }
    }

    return callInfoBuilder.build() as CallRequest2
  }

  companion object {
    /**
     * Gap between playDtmfTone and stopDtmfTone for each queued digit.
     */
    private val timeoutMillis: Duration = 300.toDuration(DurationUnit.MILLISECONDS)
  }
}
