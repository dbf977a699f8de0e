/*
 * Handles reply messages for an add-network request. It checks the message path, decodes the
 * payload into network settings, maps the result and failure codes to an AddNetworkResult, and
 * resumes the waiting continuation with it. Messages on any other path are ignored, and the
 * listener stays registered. Once a matching message is handled, the listener removes itself in a
 * finally block, whether decoding succeeded or threw. It works alongside the cancel and failure
 * handlers, which unregister a listener on the same path on the other exit paths.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.wificonnection.ConnectionError
import com.google.android.libraries.wear.companion.wificonnection.Security
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import wifi.AddNetworkResult
import wifi.WifiNetworkCredential

internal class AddNetworkMessageListener(
  private val service: WifiSetupController,
  private val continuation: Continuation<AddNetworkResult>,
) : MessageClient.OnMessageReceivedListener {

  override fun onMessageReceived(messageEvent: MessageEvent) {
    val tag = WifiConnectionLog.tag()
    // The log gate depends on the build type: user builds check DEBUG and other builds check INFO,
    // though the message is always written with Log.d.
    if (
      if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG)
      else Log.isLoggable(tag, Log.INFO)
    ) {
      "messageEvent received for add network $messageEvent".chunked(4064 - tag.length).forEach {
        Log.d(tag, it)
      }
    }
    // This return sits outside the try, so the finally below does not run and the listener stays
    // registered to wait for a later reply.
    if (messageEvent.path != WifiMessagePaths.ADD_NETWORK_RESULT.path) {
      val tag = WifiConnectionLog.tag()
      if (Log.isLoggable(tag, Log.WARN)) {
        "messageEvent not valid".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
      }
      return
    }
    try {
      // If decoding throws IllegalArgumentException, the catch below reports
      // WIFI_CONNECTION_FAILURE. Other exception types propagate, but the finally still
      // unregisters the listener.
      val networkSettings = WifiNetworkSettings.fromByteArray(messageEvent.data)
      // CODE_2 counts as success and CODE_3 as failure with a reason. Any other result code
      // resumes with COMMUNICATION_ERROR.
      when (networkSettings.settingResult) {
        WifiSettingResult.CODE_2 -> {
          val tag = WifiConnectionLog.tag()
          if (Log.isLoggable(tag, Log.INFO)) {
            "Added network successfully:  ${networkSettings.ssid}"
              .chunked(4064 - tag.length)
              .forEach { Log.i(tag, it) }
          }
          // Any security type without a match here falls back to Security.NONE rather than
          // failing.
          val security =
            when (networkSettings.security) {
              WifiSecurityType.SECURITY_WEP -> Security.WEP
              WifiSecurityType.SECURITY_PSK -> Security.PSK
              WifiSecurityType.SECURITY_EAP -> Security.EAP
              WifiSecurityType.SECURITY_NONE -> Security.NONE
              WifiSecurityType.SECURITY_OWE -> Security.OWE
              WifiSecurityType.SECURITY_SAE -> Security.SAE
              else -> Security.NONE
            }
          val credential =
            WifiNetworkCredential(
              ssid = networkSettings.ssid,
              security,
            )
          continuation.resume(AddNetworkResult.Success(credential))
        }

        WifiSettingResult.CODE_3 -> {
          // Failure reasons map as follows: CODE_1 to INVALID_CONFIGURATION_ERROR, CODE_2 to
          // WIFI_CONNECTION_AUTH_ERROR, and CODE_3 or any other reason to WIFI_CONNECTION_FAILURE.
          when (networkSettings.settingFailureReason) {
            WifiSettingFailureReason.CODE_1 -> {
              val tag = WifiConnectionLog.tag()
              if (Log.isLoggable(tag, Log.ERROR)) {
                "Failed to add network - Invalid SSID or password"
                  .chunked(4064 - tag.length)
                  .forEach { Log.e(tag, it) }
              }
              continuation.resume(
                AddNetworkResult.Failure(ConnectionError.INVALID_CONFIGURATION_ERROR)
              )
            }
            WifiSettingFailureReason.CODE_2 -> {
              val tag = WifiConnectionLog.tag()
              if (Log.isLoggable(tag, Log.WARN)) {
                "Failed to add network - Authorization error"
                  .chunked(4064 - tag.length)
                  .forEach { Log.w(tag, it) }
              }
              continuation.resume(
                AddNetworkResult.Failure(ConnectionError.WIFI_CONNECTION_AUTH_ERROR)
              )
            }
            WifiSettingFailureReason.CODE_3 -> {
              val tag = WifiConnectionLog.tag()
              if (Log.isLoggable(tag, Log.WARN)) {
                "Failed to add network - Generic error"
                  .chunked(4064 - tag.length)
                  .forEach { Log.w(tag, it) }
              }
              continuation.resume(
                AddNetworkResult.Failure(ConnectionError.WIFI_CONNECTION_FAILURE)
              )
            }
            else -> {
              val tag = WifiConnectionLog.tag()
              if (Log.isLoggable(tag, Log.WARN)) {
                "Failed to add network - Unknown error ${networkSettings.settingFailureReason}"
                  .chunked(4064 - tag.length)
                  .forEach { Log.w(tag, it) }
              }
              continuation.resume(
                AddNetworkResult.Failure(ConnectionError.WIFI_CONNECTION_FAILURE)
              )
            }
          }
        }

        else -> {
          val tag = WifiConnectionLog.tag()
          if (Log.isLoggable(tag, Log.WARN)) {
            "Failed to add network - Unknown response ${networkSettings.settingResult}"
              .chunked(4064 - tag.length)
              .forEach { Log.w(tag, it) }
          }
          continuation.resume(AddNetworkResult.Failure(ConnectionError.COMMUNICATION_ERROR))
        }
      }
    } catch (e: IllegalArgumentException) {
      val tag = WifiConnectionLog.tag()
      if (Log.isLoggable(tag, Log.WARN)) {
        "Something went wrong while parsing data item: $e"
          .chunked(4064 - tag.length)
          .forEach { Log.w(tag, it) }
      }
      continuation.resume(AddNetworkResult.Failure(ConnectionError.WIFI_CONNECTION_FAILURE))
    } finally {
      // Removal runs on every path after the path check, even when an exception escapes, so a
      // second reply cannot resume the same continuation.
      service.messageClientReceiver.removeListener(WifiMessagePaths.ADD_NETWORK.path, this)
    }
  }
}
