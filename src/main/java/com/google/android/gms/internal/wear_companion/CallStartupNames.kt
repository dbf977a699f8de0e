package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.MessageClient

/** The call startup listener's forms of the message listener registry's calls. */
internal fun MessageListenerRegistry.register(path: String, listener: MessageClient.OnMessageReceivedListener) =
  addListener(path, listener)

internal fun MessageListenerRegistry.unregister(path: String, listener: MessageClient.OnMessageReceivedListener) =
  removeListener(path, listener)

/** Adds the phone's capability, as the call startup listener names it. */
internal suspend fun zzaou.fetchCapability(capability: String) = zza(capability)

internal object EndCallLogging {
  private val TAG = "EndCallMessageListener".truncateTag().also { TagValidator.validateTag(it) }

  fun getTag() = TAG
}

/** The watch's reject request: the call (field 1), the reason and the text message to send (field 3). */
internal val RejectReasonMessage.callId: String
  get() = primaryText

internal val RejectReasonMessage.textMessage: String
  get() = secondaryText
