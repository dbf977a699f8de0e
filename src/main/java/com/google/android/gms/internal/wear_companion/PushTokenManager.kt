/*
 * Re-reads the paired watches when push events arrive. A notification disposes the paired-watch
 * subscription and every per-watch subscription, then subscribes PairedWatchesListener. A token
 * refresh only replaces the paired-watch subscription, using PeerListHandler. Syncs run as
 * coroutines on the held main dispatcher. The listeners share the subscription fields.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.watch.WatchApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.Disposable
import push.PushTokenHandler
import com.google.android.libraries.wear.companion.watch.PairedWatch

public class PushTokenManager(
  private val watchApi: WatchApi,
  private val odsaManager: EsimSessionApi,
  private val activationEventChannelProvider: ChannelHolder,
  private val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) : PushTokenHandler {

  public var pairedWatchesSubscription: Disposable? = null
    private set
  public val subscriptions: MutableMap<String, Disposable?> = HashMap()

  fun startPeerSync(peer: PairedWatch) {
    CoroutineScope(mainCoroutineDispatcher.dispatcher)
      .launch(block = CheckProfileStatusCoroutine(peer, this, null))
  }

  override fun onPushNotification(message: String) {
    // Log in chunks so that long lines are not truncated by logcat.
    val tags = PushConnectorLogTags.getLogTags()
    if (Log.isLoggable(tags[0], Log.INFO)) {
      // Each chunk leaves room for both tags and the joining space, so tags of 10 and 20
      // characters give 4064 - 20 - 1 - 10 = 4033 characters.
      for (chunk in "Push notification ".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.i(tags[0], tags[1] + " " + chunk)
      }
    }
    pairedWatchesSubscription?.dispose()
    // Disposed entries stay in the map until the new listener overwrites them by peer id.
    for ((_, subscription) in subscriptions.entries) {
      subscription?.dispose()
    }
    val subscription = watchApi.getPairedWatches().subscribe(PairedWatchesListener(this))
    pairedWatchesSubscription = subscription
  }

  override fun refreshPushTokens() {
    val tags = PushConnectorLogTags.getLogTags()
    if (Log.isLoggable(tags[0], Log.DEBUG)) {
      for (chunk in "refresh push tokens".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.d(tags[0], tags[1] + " " + chunk)
      }
    }
    pairedWatchesSubscription?.dispose()
    pairedWatchesSubscription = watchApi.getPairedWatches().subscribe(PeerListHandler(this))
  }
}
