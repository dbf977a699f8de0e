package com.google.android.gms.internal.wear_companion

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.util.Log

/**
 * Forwards API calls depending on CallV2.
 *
 * @param incomingCallClientImplV1 is [IncomingCallClientImplV1] which sends events to trigger
 *   incoming call notification to wear device.
 * @param incomingCallClientImplV2 is [IncomingCallClientImplV2] which sends events to trigger
 *   incoming call notification to wear device.
 */
internal class IncomingCallClientCompat(
  private val incomingCallClientImplV1: IncomingCallClientImplV1,
  private val incomingCallClientImplV2: IncomingCallClientImplV2,
  private val capabilityManager: zzaou
) : EsimDataSource {

  /**
   * V2 is used only when a node has the call V2 capability and the SDK is below S. With V2 nodes
   * on S or later, neither client is called.
   */
  override suspend fun fetchToken(startDataId: String) = checkV2Enabled { isV2Supported ->
    if (isV2Supported and (SDK_INT < VERSION_CODES.S)) {
      incomingCallClientImplV2.createIncomingCall(startDataId)
    }

    if (!isV2Supported) {
      incomingCallClientImplV1.createIncomingCall(startDataId)
    }
  }

  override suspend fun loadState() {
    checkV2Enabled { isV2Supported ->
      if (isV2Supported and (SDK_INT < VERSION_CODES.S)) {
        incomingCallClientImplV2.deleteIncomingCall()
      }

      if (!isV2Supported) {
        incomingCallClientImplV1.deleteIncomingCall()
      }
    }
  }

  /**
   * Any single node with the call V2 capability counts as V2 support; an empty node list selects
   * V1.
   */
  private suspend fun checkV2Enabled(block: suspend (isV2Supported: Boolean) -> Unit) {
    val supportedNodes =
      capabilityManager.zzb(CallServiceDefinitions.callV2Capability.capability)
    if (Log.isLoggable(IncomingCallComTags.TAG, Log.INFO)) {
      // Long messages are split so that each log line stays within the logcat limit.
      "supportedNodes: $supportedNodes".chunked(4064 - IncomingCallComTags.TAG.length).forEach {
        Log.i(IncomingCallComTags.TAG, it)
      }
    }
    val isV2Supported = supportedNodes.isNotEmpty()
    block.invoke(isV2Supported)
  }
}
