/*
 * Listens for Wearable messages on the deep-link RPC path and publishes Assistant activation deep
 * links through deepLinks. Constructing the object registers it right away, so messages can arrive
 * as soon as the constructor runs. onMessageReceived drops any message on another path, with a bad
 * proto payload, or with a deep link type other than Assistant activation. For each message that
 * passes, it copies the optional activation and account info as bytes into a ReceivedDeepLink with
 * the sender's node id, and sets that as the store's new value.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

class AssistantActivationDeepLinkListener(
    private val messageClientReceiver: MessageListenerRegistry,
    private val messageClientSender: MessageSender,
) : MessageClient.OnMessageReceivedListener, AssistantActivationApi {
  /**
   * The store starts at null, meaning no activation deep link has been received yet.
   */
  private val deepLinkHandler = LatestValueStore<ReceivedDeepLink?>(null)
  override val deepLinks = deepLinkHandler.toCurrentFlowable()

  init {
    messageClientReceiver.addListener(deepLinkRpcPath, this)
    var loggable = Log.isLoggable(LOG_TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)
    // chunked splits the text so each Log call carries at most 4064 minus the tag length
    // characters; a short message gives one chunk.
    if (loggable) for (line in "Registered".chunked(4064 - LOG_TAG.length)) Log.d(LOG_TAG, line)
  }

  override fun onMessageReceived(messageEvent: MessageEvent) {
    if (messageEvent.path != deepLinkRpcPath) {
      var loggable = Log.isLoggable(LOG_TAG, Log.WARN)
      if (loggable)
          for (line in
              "Message path not recognized: ${messageEvent.path}. Skipping deep link.".chunked(
                  4064 - LOG_TAG.length
              ))
              Log.w(LOG_TAG, line)
      return
    }
    var loggable = Log.isLoggable(LOG_TAG, Log.VERBOSE)
    if (loggable)
        for (line in "Received deep link message.".chunked(4064 - LOG_TAG.length))
            Log.v(LOG_TAG, line)
    var value =
        try {
          // A malformed payload is logged with its exception and dropped, leaving the stored value
          // unchanged.
          DeepLinkMessage.parseFrom(messageEvent.data)
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
          loggable = Log.isLoggable(LOG_TAG, Log.ERROR)
          if (loggable)
              for (line in "Unable to parse proto.".chunked(4064 - LOG_TAG.length))
                  Log.e(LOG_TAG, line, e)
          return
        }
    // Other deep link types return silently, without logging.
    if (value.type != DeepLinkType.ASSISTANT_ACTIVATION) return
    loggable = Log.isLoggable(LOG_TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)
    if (loggable)
        for (line in "Received Assistant activation deep link message.".chunked(4064 - LOG_TAG.length))
            Log.d(LOG_TAG, line)
    // A missing sub-message becomes null rather than an empty array, so consumers can tell absent
    // info from empty info.
    var activationInfo = if (!value.hasActivationInfo()) null else value.activationInfo.toByteArray()
    var accountInfo = if (!value.hasAccountInfo()) null else value.accountInfo.toByteArray()
    deepLinkHandler.setValue(ReceivedDeepLink(messageEvent.sourceNodeId, activationInfo, accountInfo))
  }
  companion object {
    private val LOG_TAG = LogFlags.truncateTag("AssistantActivationApi").also(::validateTag)
    private val deepLinkRpcPath = RpcPaths.deepLinkPath()
  }
}
