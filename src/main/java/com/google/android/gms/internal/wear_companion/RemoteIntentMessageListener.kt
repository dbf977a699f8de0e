/*
 * Handles "/remote_intent/rpc" messages by decoding a RemoteIntent and starting it as an activity,
 * broadcast, service or third-party activity, according to its component type. It then sends a
 * RemoteIntentResult to the sending node on "/remote_intent/result". The result echoes the
 * invocation id and carries the launch outcome. Failed starts are logged and turned into false: a
 * missing activity, or a service that throws SecurityException or IllegalStateException. Messages
 * on other paths are only logged and get no reply.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

/** Launches intents sent remotely to a Wear-device. */
class RemoteIntentMessageListener(
  private val context: Context,
  private val messageClientSender: MessageSender,
) : MessageClient.OnMessageReceivedListener {

  /**
   * Starts an activity for [intent] with a [Bundle] made from the payload of [launchOptions],
   * pulsing a wake lock afterwards if [launchOptions] asks for it.
   */
  private fun startActivityWithRemoteParams(
    intent: Intent,
    launchOptions: LaunchOptions,
    requiresSeparateTask: Boolean,
  ): Boolean {
    // Needed because the context may not be an Activity, and starting an activity from a
    // non-Activity context requires a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // Each log message is cut into pieces of 4064 minus the tag length characters, so no single
    // log call goes over the limit.
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      "startActivity: $intent".chunked(4064 - TAG.length).forEach { logChunk ->
        Log.d(TAG, logChunk)
      }
    }

    val pulseWakeLock = launchOptions.shouldPulseWakeLock()
    // The payload is parsed as a serialized DataMap, and its Bundle is passed as the activity
    // options argument of startActivity.
    val bundle = DataMap.fromByteArray(launchOptions.payload().toByteArray()).toBundle()

    val started = startActivityWithBundle(
      intent = intent,
      bundle = bundle,
      requiresSeparateTask = false,
    )

    // The wake lock is pulsed whether or not the activity started.
    if (pulseWakeLock) {
      WakeLockHelper.pulseWakeLock(
        context = context,
        tag = "RmIntentMsgListener",
      )
    }
    return started
  }

  /** Starts 3p Activity. */
  private fun startThirdPartyActivity(intent: Intent): Boolean {
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    if (Log.isLoggable(TAG, Log.DEBUG)) {
      "startActivityThirdParty: $intent".chunked(4064 - TAG.length).forEach {
        Log.d(TAG, it)
      }
    }

    val started = startActivityWithBundle(
      intent = intent,
      bundle = null,
      requiresSeparateTask = false,
    )
    // Third-party launches get no options bundle and always pulse the wake lock, unlike the
    // ACTIVITY path, which checks launchOptions first.
    WakeLockHelper.pulseWakeLock(context = context, tag = "RmIntentMsgListener")
    return started
  }

  /**
   * Launches a [RemoteIntent] according to its component type.
   *
   * @return whether the [RemoteIntent] could be launched.
   */
  private fun launchRemoteIntent(remoteIntent: RemoteIntent): Boolean {
    when (remoteIntent.componentType()) {
      ProxyComponentType.ACTIVITY -> {
        return startActivityWithRemoteParams(
          intent = RemoteIntentFactory.toIntent(remoteIntent),
          launchOptions = remoteIntent.launchOptions(),
          requiresSeparateTask = false,
        )
      }
      ProxyComponentType.BROADCAST -> {
        val intent = RemoteIntentFactory.toIntent(remoteIntent)
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          "sendBroadcast: $intent".chunked(4064 - TAG.length).forEach {
            Log.d(TAG, it)
          }
        }
        // sendBroadcast reports nothing back, so a broadcast always counts as a success.
        context.sendBroadcast(intent)
        return true
      }
      ProxyComponentType.SERVICE -> {
        val intent = RemoteIntentFactory.toIntent(remoteIntent)
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          "startService: $intent".chunked(4064 - TAG.length).forEach {
            Log.d(TAG, it)
          }
        }
        // IllegalStateException is the platform's usual error when a service start is not allowed
        // from the background.
        try {
          context.startService(intent)
          return true
        } catch (secEx: SecurityException) {
          if (Log.isLoggable(TAG, Log.ERROR)) {
            "Cannot start service for remote intent: $intent".chunked(
              4064 - TAG.length,
            ).forEach { Log.e(TAG, it, secEx) }
          }
        } catch (isEx: IllegalStateException) {
          if (Log.isLoggable(TAG, Log.ERROR)) {
            "Cannot start service for remote intent: $intent".chunked(
              4064 - TAG.length,
            ).forEach { Log.e(TAG, it, isEx) }
          }
        }
        return false
      }
      ProxyComponentType.ACTIVITY_THIRD_PARTY -> {
        return startThirdPartyActivity(RemoteIntentFactory.toIntent(remoteIntent))
      }
      // WEBVIEW and unknown types are refused, and the sender receives success=false.
      ProxyComponentType.WEBVIEW -> {
        if (Log.isLoggable(TAG, Log.WARN)) {
          "Webview start mode not yet supported".chunked(4064 - TAG.length)
            .forEach { Log.w(TAG, it) }
        }
        return false
      }
      else -> {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          "Cannot launch remote intent: start mode is unknown.".chunked(
            4064 - TAG.length,
          ).forEach { Log.e(TAG, it) }
        }
        return false
      }
    }
  }

  /**
   * Only ActivityNotFoundException is caught; any other exception from startActivity reaches
   * onMessageReceived and no reply is sent.
   */
  private fun startActivityWithBundle(
    intent: Intent,
    bundle: Bundle?,
    requiresSeparateTask: Boolean,
  ): Boolean {
    try {
      context.startActivity(intent, bundle)
      return true
    } catch (anfEx: ActivityNotFoundException) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Cannot start activity for remote intent: $intent".chunked(
          4064 - TAG.length,
        ).forEach { chunk ->
          Log.e(TAG, chunk, anfEx)
        }
      }
      return false
    }
  }

  override fun onMessageReceived(messageEvent: MessageEvent) {
    when (messageEvent.path) {
      "/remote_intent/rpc" -> {
        val remoteIntent =
          RemoteIntent.fromByteArray(messageEvent.data)
        val launchSuccessful = launchRemoteIntent(remoteIntent)
        val sourceNodeId = messageEvent.sourceNodeId
        // The invocation id is echoed so the sender can match this reply to its request.
        val invocationId = remoteIntent.invocationId
        // The reply goes only to the node that sent the request, and its code is 1 whether or not
        // the launch succeeded.
        messageClientSender.sendMessage(
          nodeId = sourceNodeId,
          path = "/remote_intent/result",
          payload = RemoteIntentResult.newBuilder()
            .setInvocationId(invocationId)
            .setResultInfo(
              ResultInfo.newBuilder()
                .setSuccess(launchSuccessful)
                .setCode(1)
                .build(),
            )
            .build()
            .toByteArray(),
        )
      }
      else -> {
        // Unknown paths get no reply, so a sender waiting on "/remote_intent/result" hears
        // nothing.
        if (Log.isLoggable(TAG, Log.ERROR)) {
          "Unknown message event path: ${messageEvent.path}".chunked(
            4064 - TAG.length,
          ).forEach {
            Log.e(TAG, it)
          }
        }
      }
    }
  }

  companion object {
    private val TAG = truncateTag("RmIntentMsgListener")

    init {
      validateTag(TAG)
    }
  }
}
