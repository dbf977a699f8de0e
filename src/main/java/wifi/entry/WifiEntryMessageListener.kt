/*
 * Turns WiFi messages from a connected node into a WifiEntryRequest and starts WifiEntryActivity
 * with it in a new task. reset must register the listener with the registry before any messages
 * arrive. A manual-entry message sets a pending flag. A later setting result with CODE_3 while
 * that flag is set clears it and launches a retry request. Other paths and unmatched results start
 * nothing.
 */
package wifi.entry

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.Resettable
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.WifiNetworkInfo
import com.google.android.gms.internal.wear_companion.WifiNetworkSettings
import com.google.android.gms.internal.wear_companion.WifiSettingResult
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.wifi.WifiEntryActivity
import com.google.android.libraries.wear.companion.wifi.WifiEntryRequest

/** WiFi message listener used to handle WiFi entry requests from a connected node. */
class WifiEntryMessageListener(
    private val context: Context,
    private val messageClientReceiver: MessageListenerRegistry,
) : MessageClient.OnMessageReceivedListener, Resettable {

  /**
   * Shared across calls, so the retry branch depends on an earlier manual-entry message; reset
   * leaves it unchanged.
   */
  private var awaitingManualEntry = false

  override fun onMessageReceived(messageEvent: MessageEvent) {
    // Log messages are split into chunks that fit the log line limit.
    if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      for (chunk in "Received message with path ${messageEvent.path}".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-activity context; the intent is
    // only used when a request results.
    val intent = Intent(context, WifiEntryActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

    val path = messageEvent.path
    val wifiEntryRequest =
        when (path) {
          "/wifi/wifi_manual_entry" -> {
            awaitingManualEntry = true
            // The trailing false builds a first-entry request, so the presenter shows the entry
            // dialog rather than the retry dialog.
            val wifiNetworkInfo = WifiNetworkInfo.fromByteArray(messageEvent.data)
            WifiEntryRequest(
                messageEvent.sourceNodeId,
                wifiNetworkInfo.ssid,
                wifiNetworkInfo.security,
                wifiNetworkInfo.isHiddenNetwork,
                false
            )
          }
          "/wifi/wifi_report_setting_result" -> {
            val wifiNetworkSettings = WifiNetworkSettings.fromByteArray(messageEvent.data)
            // A retry is only requested for this result while a manual entry is pending
            if (wifiNetworkSettings.settingResult == WifiSettingResult.CODE_3 &&
                awaitingManualEntry) {
              // Clearing here means a second CODE_3 result starts nothing, so each manual entry
              // yields at most one retry; the retry is built as not hidden.
              awaitingManualEntry = false
              WifiEntryRequest(
                  messageEvent.sourceNodeId,
                  wifiNetworkSettings.ssid,
                  wifiNetworkSettings.security,
                  false,
                  true
              )
            } else {
              // A non-matching result while an entry is pending is dropped silently and keeps the
              // flag set; only results with no pending entry are logged.
              if (!awaitingManualEntry) {
                if (Log.isLoggable(TAG, Log.WARN)) {
                  for (chunk in
                      "Received unexpected WIFI_ENTRY_RESULT message".chunked(4064 - TAG.length)) {
                    Log.w(TAG, chunk)
                  }
                }
              }
              null
            }
          }
          else -> {
            if (Log.isLoggable(TAG, Log.WARN)) {
              for (chunk in "Received message on unsupported path".chunked(4064 - TAG.length)) {
                Log.w(TAG, chunk)
              }
            }
            null
          }
        }

    if (wifiEntryRequest != null) {
      // This key must match the one WifiEntryPresenter.initFromIntent reads, or it throws
      // IllegalStateException.
      intent.putExtra("WIFI_ENTRY_REQUEST", wifiEntryRequest)
      context.startActivity(intent)
    }
  }

  override fun reset() {
    if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      for (chunk in "Registering wifi entry message listener".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    messageClientReceiver.addListener("/wifi", this)
  }

  companion object {
    /**
     * Truncated and validated once when the companion initializes; its length also shortens every
     * log chunk.
     */
    private val TAG: String =
        LogFlags.truncateTag("WifiEntryMessageListener").also { TagValidator.validateTag(it) }
  }
}
