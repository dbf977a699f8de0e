package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.gms.wearable.WifiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The implementation of [WifiSyncManager] for phones.
 *
 * Provides getting WifiSync opt-in stream and sends request to wifiClient to deliver user's
 * WIFI credential from phone to wear.
 */
@SuppressLint("RestrictedApi")
class WifiSyncManager2 constructor(
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val wifiClient: WifiClient,
  private val sharedPreferences: CompanionPreferences,
) : WifiSyncManager {
  /**
   * Replaced on every requestOptIn. Each coroutine publishes to the store its own call created,
   * which this property holds until the next call.
   */
  lateinit var wifiSyncOptInStreamSource: StateStore<Boolean?>

  /**
   * Requests the Wifi credential sync.
   *
   * @return A stream that receives whether the sync succeeded.
   */
  override fun requestOptIn(): CurrentValueSingle<Boolean?> {
    if (
      Log.isLoggable(
        WifiSyncManagerTag.getTag(),
        if (isUserBuild()) Log.DEBUG else Log.INFO,
      )
    ) {
      // Messages are split into chunks that fit into a single log line.
      "Wifi credential sync requested.".chunked(4064 - WifiSyncManagerTag.getTag().length).forEach {
        Log.d(WifiSyncManagerTag.getTag(), it)
      }
    }
    val streamSource = StateStore<Boolean?>(null)
    wifiSyncOptInStreamSource = streamSource

    // A new scope is made for each call. SupervisorJob keeps this job independent of any parent
    // job.
    CoroutineScope(
      mainCoroutineDispatcher.dispatcher + SupervisorJob()
    ).launch {
      val nodes = wifiClient.syncWifiCredentials()
      val result = zzapq.zzc(nodes)
      result.onSuccess {
        // The preference is saved before true is published, so isWifiSyncOptedIn already returns
        // true when subscribers see it.
        sharedPreferences.setWifiSyncOptedIn(WIFI_SYNC_OPTED_IN_KEY, true)
        streamSource.setValue(true)
      }
      result.onFailure { exception ->
        if (Log.isLoggable(WifiSyncManagerTag.getTag(), Log.WARN)) {
          "Failed to sync Wifi credentials.".chunked(4064 - WifiSyncManagerTag.getTag().length).forEach {
            Log.w(WifiSyncManagerTag.getTag(), it, exception)
          }
        }
        // A failure leaves the stored opt-in flag unchanged, so an earlier success still counts.
        streamSource.setValue(false)
      }
    }

    // Returned at once, while the value is still null. It becomes true or false when the coroutine
    // finishes.
    return streamSource.toSingle()
  }

  /**
   * Defaults to false until a sync has succeeded once.
   */
  override fun isWifiSyncOptedIn(): Boolean = sharedPreferences.getBoolean(WIFI_SYNC_OPTED_IN_KEY, false)

  companion object {
    private const val WIFI_SYNC_OPTED_IN_KEY: String = "WIFI_SYNC_OPTED_IN"
  }
}
