/*
 * Bridges Android Telecom calls to a session controller while call bridging and call sync are both
 * on. onCallAdded wraps each call, builds a TelecomCall with a random id, stores it in callStates,
 * binds it to callClient and registers callCallback. An optional contact lookup may also start.
 * Later changes reach callClient through CallStateCallback and startContactLookupQuery. Both look
 * the call up in callStates, so they are dropped once onCallRemoved has taken it out and unbound
 * it. onCreate must inject the dependencies before any injected field is read.
 */
package com.google.android.libraries.wear.companion.calling.service

import android.content.ContentResolver
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import android.util.Log
import app.settings.SettingManager
import app.style.CallBridgingConfiguration
import calling.telecom.ContactLookupResult
import calling.telecom.PlatformCall
import calling.telecom.PlatformCallFactory
import calling.telecom.TelecomCall
import calling.telecom.getLogTag
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.CallHandler
import com.google.android.gms.internal.wear_companion.CallSessionController
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.observe
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.AppsModelImpl
import javax.inject.Provider
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles call-related system updates of Android Telecom framework. Creates a [TelecomCall]
 * instance when a call is added and updates TelecomCall states on call changes and removal.
 */
public class BridgingInCallService : InCallService() {
  /**
   * The lateinit fields are filled by injector.accept in onCreate, so reading any of them earlier
   * throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var appsModel: AppsModelImpl

  @Inject lateinit var callClient: CallSessionController

  @Inject lateinit var callWrapperFactory: PlatformCallFactory

  @Inject lateinit var callBridgingConfiguration: CallBridgingConfiguration

  @Inject lateinit var queryContentResolver: ContentResolver

  @Inject lateinit var contactLookUpQuery: CallHandler

  @Inject lateinit var mainCoroutineDispatcher: MainDispatcherHolder

  @Inject lateinit var settingManager: SettingManager

  /**
   * Holds the last mute value sent from onCallAudioStateChanged, so repeated audio events with the
   * same value do not call setMuted again, e.g. false→true sends true, then true→true sends
   * nothing.
   */
  private var lastMuted = false

  /**
   * Keyed by the Telecom Call and holding only calls bridged in onCallAdded; DND-suppressed calls
   * never enter it.
   */
  internal val callStates: ConcurrentHashMap<Call, TelecomCall> = ConcurrentHashMap()

  /**
   * Written by CallSyncSettingListener; when false, new calls, mute changes and ringer silencing
   * are not bridged.
   */
  internal var callSyncEnabled: Boolean = true

  private val callCallback = CallStateCallback(this)

  private val suppressedCallListener = CallStateListener(this)

  fun isSuppressedByDoNotDisturb(call: PlatformCall): Boolean {
    // A missing extras bundle or missing key yields false, so only a ringing call with the flag
    // explicitly true counts as suppressed.
    return call.state == Call.STATE_RINGING &&
      (call.extras?.getBoolean("android.telecom.extra.IS_SUPPRESSED_BY_DO_NOT_DISTURB") == true)
  }

  override fun onCallAdded(call: Call) {
    if (!callBridgingConfiguration.callBridgingEnabled || !callSyncEnabled) return

    val platformCall = callWrapperFactory.create(call)
    // Calls suppressed by Do Not Disturb are not bridged.
    if (isSuppressedByDoNotDisturb(platformCall)) {
      // Such a call gets its own listener instead of callCallback and never gets a TelecomCall or
      // a callStates entry.
      platformCall.registerCallback(suppressedCallListener)
      return
    }

    val id: String = UUID.randomUUID().toString()
    val contactLookupResult = ContactLookupResult(null, null)
    // A null session skips the lookup launched below.
    contactLookupResult.preQueryResult = contactLookUpQuery.getSession()
    val telecomCall: TelecomCall =
      TelecomCall(
        contactInfoPending = true,
        contactLookupResult,
        platformCall,
        appsModel,
        bridgingInCallService = this,
        mainCoroutineDispatcher,
        id
      )

    // The entry is stored before the callback is registered and the lookup is launched, because
    // both look the call up in callStates.
    callStates[call] = telecomCall

    callClient.bind(telecomCall)

    telecomCall.onCallAdded()
    platformCall.registerCallback(callCallback)
    contactLookupResult.preQueryResult?.let { queryResult ->
      if (queryResult.queryEnabled) {
        // Each lookup runs in a new scope on the main dispatcher that the service never cancels; a
        // result that arrives after removal finds no entry and is dropped.
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
          startContactLookupQuery(callInfo = contactLookupResult, call = call)
        }
      }
    }
  }

  override fun onCallAudioStateChanged(audioState: CallAudioState) {
    // The mute value is forwarded only when it differs from lastMuted and bridging and sync are
    // on.
    if (lastMuted != audioState.isMuted &&
      callBridgingConfiguration.callBridgingEnabled &&
      callSyncEnabled
    ) {
      logI { "Call audio state has been changed, isMuted: ${audioState.isMuted}" }
      callClient.setMuted(audioState.isMuted)
      lastMuted = audioState.isMuted
    }
  }

  override fun onCallRemoved(call: Call) {
    if (!callBridgingConfiguration.callBridgingEnabled) return

    val telecomCall: TelecomCall? = callStates.remove(call)
    telecomCall?.let {
      // A fresh wrapper is used to unregister callCallback and gives the TelecomCall its final
      // snapshot before it is cancelled and unbound.
      val platformCall = callWrapperFactory.create(call)
      platformCall.unregisterCallback(callCallback)
      it.telecomCall = platformCall
      it.contactInfoPending = false
      it.cancel()
      callClient.unbind(it)
    }
  }

  override fun onCreate() {
    super.onCreate()
    // Injects the dependencies of this service.
    val registry = ServiceRegistry
    registry.ensureInitialized()
    // If no provider is registered for this class, requireNotNull throws IllegalArgumentException
    // with "Invalid type".
    val injector =
      (registry.injectorHolder.getMap()[BridgingInCallService::class.java] as Provider<*>?)?.get() as ValueSink<BridgingInCallService>?
    requireNotNull(injector) { "Invalid type" }
    injector.accept(this)

    // With bridging off, no setting subscription is made and callSyncEnabled keeps its initial
    // true.
    if (!callBridgingConfiguration.callBridgingEnabled) return

    settingManager
      .observe(SyncApi.SETTING_CALL_SYNC)
      .subscribe(CallSyncSettingListener(this))
    // callSyncEnabled starts true, so stop() runs unless the listener has already set it to false.
    if (callSyncEnabled) {
      callClient.stop()
    }
  }

  override fun onDestroy() {
    callClient.stop()
    super.onDestroy()
  }

  override fun onMuteStateChanged(isMuted: Boolean) {
    if (!callBridgingConfiguration.callBridgingEnabled || !callSyncEnabled) return
    logI { "Call audio state has been changed, isMuted: $isMuted" }
    callClient.setMuted(isMuted)
  }

  override fun onSilenceRinger() {
    if (!callBridgingConfiguration.callBridgingEnabled || !callSyncEnabled) return
    var hadOngoingCalls = false

    for (call in callStates.values) {
      // Each unfinished call is marked finished, so a second silence sees none and resume() is not
      // sent again.
      if (!call.finished) {
        // The call is only flagged; it stays in callStates until onCallRemoved.
        call.markFinished()
        hadOngoingCalls = true
      }
    }

    if (hadOngoingCalls) {
      logI { "Local ringer silenced, start silencing the remote ringer" }
      callClient.resume()
    } else {
      logI { "Remote calls' ringer is already silenced" }
    }
  }
}

/** Logs [message] at INFO level, split into chunks that fit the log line limit. */
internal inline fun logI(message: () -> String) {
  val tag = getLogTag()
  if (Log.isLoggable(tag, Log.INFO)) {
    // The message is built only if INFO is loggable. Each chunk holds up to 4064 minus the tag
    // length characters, e.g. a 10-character tag gives 4054-character chunks, so 9000 characters
    // log as 3 lines. An empty message logs nothing.
    for (line in message().chunked(4064 - tag.length)) {
      Log.i(tag, line)
    }
  }
}
