/*
 * Keeps the three V2 call message listeners registered only while some node with the V2 call
 * capability is reachable. reset() drives everything: when allowed, it adds the full call control
 * capability in the background, subscribes capabilityListener to V2 capability changes and runs
 * one initial check. capabilityListener then calls registerV2Listeners for a non-empty node set
 * and unregisterV2Listeners for an empty one.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Build
import android.util.Log
import app.style.CallBridgingConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Registers the V2 calling listeners while a node with the V2 call capability is reachable.
 * Also adds the full companion call control capability when call bridging is enabled.
 */
class CallStartupListener(
  private val capabilityManager: zzaou,
  private val messageClientReceiver: MessageListenerRegistry,
  private val callBridgingConfiguration: CallBridgingConfiguration,
  private val callActionRequestListener: CallActionMessageListener,
  private val callDtmfRequestListener: DtmfMessageListener,
  private val callRejectRequestListener: EndCallMessageListener,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val callClient: CallSessionController) : Resettable {
  /** The log tag, as this class names it. */
  private val CallStartupTag: String = com.google.android.gms.internal.wear_companion.CallStartupTag.getTag()

  /**
   * Shared by the subscription and the initial check in reset(), so both paths lead to the same
   * register and unregister calls.
   */
  val capabilityListener = CapabilityChangeListener(this@CallStartupListener)

  internal fun registerV2Listeners() {
    if (Log.isLoggable(CallStartupTag, Log.INFO)) {
      "registering V2".chunked(4064 - CallStartupTag.length).forEach { Log.i(CallStartupTag, it) }
    }
    messageClientReceiver.register(
      CallServiceDefinitions.callActionRpc.path,
      callActionRequestListener
    )

    messageClientReceiver.register(
      CallServiceDefinitions.callRejectRpc.path,
      callRejectRequestListener
    )

    messageClientReceiver.register(
      CallServiceDefinitions.callDtmfRpc.path,
      callDtmfRequestListener
    )

    callClient.pause()
  }

  /**
   * Must use the same path and listener instances as registerV2Listeners, or the unregister calls
   * will not match what was registered.
   */
  internal fun unregisterV2Listeners() {
    if (Log.isLoggable(CallStartupTag, Log.INFO)) {
      "unregistering V2".chunked(4064 - CallStartupTag.length).forEach { Log.i(CallStartupTag, it) }
    }
    messageClientReceiver.unregister(
      CallServiceDefinitions.callActionRpc.path,
      callActionRequestListener
    )
    messageClientReceiver.unregister(
      CallServiceDefinitions.callRejectRpc.path,
      callRejectRequestListener
    )
    messageClientReceiver.unregister(
      CallServiceDefinitions.callDtmfRpc.path,
      callDtmfRequestListener
    )
  }

  override fun reset() {
    // Returns before any registration when bridging is off or the device is below Android 12 (API
    // 31); the log line reports only the bridging flag.
    if (!callBridgingConfiguration.callBridgingEnabled ||
      Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      if (Log.isLoggable(CallStartupTag, Log.INFO)) {
        ("early returned, incomingCallsEnabled: " +
          callBridgingConfiguration.callBridgingEnabled)
          .chunked(4064 - CallStartupTag.length)
          .forEach { Log.i(CallStartupTag, it) }
      }
      return
    }
    // Announces that full call control is available.
    if (Log.isLoggable(CallStartupTag, Log.INFO)) {
      "Adding full call control capability."
        .chunked(4064 - CallStartupTag.length)
        .forEach { Log.i(CallStartupTag, it) }
    }
    // Runs in its own scope on the main dispatcher and is not awaited, so the listener
    // registration below goes ahead before the capability call finishes.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      // retryWithBackoff returns a Result; only its exception is read, and a failure is logged
      // rather than rethrown.
      val failure = retryWithBackoff(
        CallStartupTag,
        1000L,
        4000L,
        2.0
      ) {
        capabilityManager.fetchCapability(
          CallServiceDefinitions.fullCompanionCallControlCapability.capability
        )
      }.exceptionOrNull()
      if (failure != null && Log.isLoggable(CallStartupTag, Log.WARN)) {
        "Failed to add full call control capability."
          .chunked(4064 - CallStartupTag.length)
          .forEach { Log.w(CallStartupTag, it, failure) }
      }

    }


    if (Log.isLoggable(CallStartupTag, Log.INFO)) {
      "Registering incoming call listeners"
        .chunked(4064 - CallStartupTag.length)
        .forEach { Log.i(CallStartupTag, it) }
    }
    // This listener decides whether to keep the V2 message listeners
    // registered in response to changes in companion reachability.
    capabilityManager.zza(
      CallServiceDefinitions.callV2Capability.capability,
      capabilityListener
    )

    // Initial capability check, since earlier capability changes were missed
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      // Reads the current set of reachable nodes for the V2 capability; an empty set makes
      // onCapabilityChanged unregister, and a non-empty one makes it register.
      val capable = capabilityManager.zzb(
        CallServiceDefinitions.callV2Capability.capability
      )

      capabilityListener.onCapabilityChanged(capable)
    }
  }
}
