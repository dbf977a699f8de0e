/*
 * Picks the WebView callbacks for a carrier's entitlement type. The subscription flow gets one
 * callback for MVS, Ericsson or Samsung and two for TS43. The authentication flow supports only
 * TS43, with two dismiss-only callbacks. Each callback gets the caller's channel and the
 * controller's main scope. Any other type is logged as a warning and yields null.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.esim.carrier.CarrierType
import kotlinx.coroutines.channels.SendChannel
import webview.WebViewCallback
import webview.WebViewCallbackProvider

/** Provides the WebView callbacks for either the subscription or the authentication flow. */
class CallbackProvider(
  private val carrierManager: EsimSetupController,
  private val isSubscription: Boolean,
) : WebViewCallbackProvider {

  /** Returns the callbacks for the configured carrier, or null if none is supported. */
  override fun getCallbacks(channel: SendChannel<Any?>): List<WebViewCallback>? {
    // isSubscription is fixed at construction, so it decides which table every call uses.
    return if (isSubscription) {
      when (carrierManager.carrierConfig.entitlementType) {
        CarrierType.MVS -> listOf(MvsWebViewCallback(channel, carrierManager.mainScope))
        CarrierType.Ericsson -> listOf(EricssonWebViewCallback(channel, carrierManager.mainScope))
        CarrierType.Samsung -> listOf(SamsungWebViewCallback(channel, carrierManager.mainScope))
        CarrierType.TS43 -> {
          listOf(
            Ts43JsWebViewCallbackImpl(channel, carrierManager.mainScope),
            Ts43V6JsWebViewCallbackImpl(channel, carrierManager.mainScope),
          )
        }
        else -> {
          // Log in chunks so that long lines are not truncated by logcat.
          val tag = LogTag.getOdsaTag()
          if (Log.isLoggable(tag, Log.WARN)) {
            val message =
              "No subscription WebViewCallback for ${carrierManager.carrierConfig.entitlementType.name}"
            // The chunk size subtracts the tag length from 4064, so a 20-character tag gives
            // 4044-character chunks. A shorter message is written as one line.
            for (chunk in message.chunked(4064 - tag.length)) {
              Log.w(tag, chunk)
            }
          }
          // Null, rather than an empty list, marks an unsupported carrier type.
          null
        }
      }
    } else {
      when (carrierManager.carrierConfig.entitlementType) {
        CarrierType.TS43 ->
          listOf(
            Ts43DismissOnlyCallbackImpl(channel, carrierManager.mainScope),
            Ts43V6DismissOnlyCallbackImpl(channel, carrierManager.mainScope),
          )
        else -> {
          val tag = LogTag.getOdsaTag()
          if (Log.isLoggable(tag, Log.WARN)) {
            val message = "No auth WebViewCallback for ${carrierManager.carrierConfig.entitlementType.name}"
            for (chunk in message.chunked(4064 - tag.length)) {
              Log.w(tag, chunk)
            }
          }
          null
        }
      }
    }
  }
}
