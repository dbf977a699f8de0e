/*
 * Asks a watch to factory reset over the message API and waits up to 10 seconds for it to answer.
 * zzc logs the request, then runs awaitFactoryReset under a timeout. awaitFactoryReset registers a
 * listener on the companion_unpaired path and sends a FactoryResetRequest carrying the eSIM and
 * Wear OS flags. It then suspends until the listener sees the acknowledgment. The listener is
 * removed when the acknowledgment arrives or when the wait is cancelled.
 */
package app.companion.watch

import android.util.Log
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.MessageSender
import com.google.android.gms.internal.wear_companion.zzasx
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.UnpairRpcController
import com.google.android.gms.internal.wear_companion.FactoryResetPaths
import com.google.android.gms.internal.wear_companion.FactoryResetRequest
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class FactoryResetController(
    private val messageClientReceiver: MessageListenerRegistry,
    private val messageClientSender: MessageSender
) : UnpairRpcController {

  companion object {
    /**
     * The tag is truncated and validated once, when the companion object is first used.
     */
    private val logTag = LogFlags.truncateTag("FactoryResetController").also { TagValidator.validateTag(it) }
    private val timeout = 10.seconds
  }

  override suspend fun zzc(
    watchNodeId: String?,
    eraseEsimProfiles: Boolean,
    keepWearOsFlashed: Boolean
  ): SuccessOrFailure {
    // Chunks are sized so that each message plus the tag stays within 4064 characters.
    if (Log.isLoggable(logTag, Log.INFO)) {
      "Factory resetting $watchNodeId".chunked(4064 - logTag.length).forEach { Log.i(logTag, it) }
    }
    // A timeout cancels the wait and yields null, which is mapped to FAILURE.
    return withTimeoutOrNull(timeout) {
      awaitFactoryReset(watchNodeId, eraseEsimProfiles, keepWearOsFlashed)
    } ?: SuccessOrFailure.FAILURE
  }

  private suspend fun awaitFactoryReset(
    watchNodeId: String?,
    eraseEsimProfiles: Boolean,
    keepWearOsFlashed: Boolean
  ) = suspendCancellableCoroutine<SuccessOrFailure> { continuation ->
      // Resumes the coroutine once the watch acknowledges the reset.
      val messageListener = object : MessageClient.OnMessageReceivedListener {
        override fun onMessageReceived(messageEvent: MessageEvent) {
          if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag, Log.DEBUG) else Log.isLoggable(logTag, Log.INFO)) {
            "messageEvent received $messageEvent"
              .chunked(4064 - logTag.length)
              .forEach { Log.d(logTag, it) }
          }
          when {
            // Only the acknowledgment path from the node that was asked counts. Messages from
            // other nodes or on other paths are logged and ignored, and the wait goes on.
            messageEvent.path == FactoryResetPaths.zzb.zzb() && messageEvent.sourceNodeId == watchNodeId -> {
              // Unregistering before resuming stops later messages on this path from reaching a
              // finished call.
              messageClientReceiver.removeListener("companion_unpaired", this)
              if (Log.isLoggable(logTag, Log.INFO)) {
                "Watch $watchNodeId was factory reset"
                  .chunked(4064 - logTag.length)
                  .forEach { Log.i(logTag, it) }
              }
              zzasx.zzc(continuation, SuccessOrFailure.SUCCESS)
            }
            else ->
              if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag, Log.DEBUG) else Log.isLoggable(logTag, Log.INFO)) {
                "MessageEvent not valid".chunked(4064 - logTag.length).forEach { Log.d(logTag, it) }
              }
          }
        }
      }
      // The listener is added before the request is sent, so a quick reply cannot arrive unheard.
      messageClientReceiver.addListener("companion_unpaired", messageListener)
      val request = FactoryResetRequest.zza().run {
        zza(eraseEsimProfiles)
        zzb(keepWearOsFlashed)
        build()
      }
      // watchNodeId must be non-null at this point.
      messageClientSender.sendMessage(watchNodeId!!, FactoryResetPaths.zza.zzb(), request.toByteArray(), null)
      if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
        ("Factory reset RPC sent to $watchNodeId, " +
          "eraseEsim set to $eraseEsimProfiles. Awaiting acknowledgment")
          .chunked(4064 - logTag.length)
          .forEach { Log.d(logTag, it) }
      }

      // Runs on any cancellation, including the timeout in zzc, and unregisters the listener.
      continuation.invokeOnCancellation { _ ->
        if (Log.isLoggable(logTag, Log.WARN)) {
          "Timed out, unregistering receiver".chunked(4064 - logTag.length).forEach { Log.w(logTag, it) }
        }
        messageClientReceiver.removeListener("companion_unpaired", messageListener)
      }
    }
}
