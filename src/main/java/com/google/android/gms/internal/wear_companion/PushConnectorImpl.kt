package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.WatchApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import push.PushConnector
import reactive.Disposable

/**
 * The carrier's push messages and push-token renewals for the ODSA flows, as the eSIM FCM service
 * hands them on: a push message checks the ODSA profile status of every paired watch, a new token
 * registers each paired watch again once the paired watches have loaded.
 */
internal class PushConnectorImpl(
  internal val odsaManager: EsimSessionApi,
  internal val activationEventChannelProvider: ChannelHolder,
  internal val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
  internal val mainCoroutineDispatcher: MainDispatcherHolder,
  private val watchApi: WatchApi,
) : PushConnector {
  /** The paired watches awaited after a new token; PeerListHandler ends it. */
  internal var pairedWatchesSubscription: Disposable? = null

  override fun onPushMessage(message: String) {
    watchApi.pairedWatches.currentValue?.getOrNull()?.forEach { watch ->
      CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
        CheckProfileStatusCoroutine(watch, this@PushConnectorImpl).checkProfileStatus()
      }
    }
  }

  override fun onNewToken() {
    pairedWatchesSubscription?.dispose()
    pairedWatchesSubscription = watchApi.pairedWatches.subscribe { PeerListHandler(this)(it) }
  }
}

private val PUSH_CONNECTOR_LOG_TAGS = TagValidator.makeTagPair(LogTag.getOdsaTag(), "[PushConnector]")

/** The log tag and message prefix of the push connector's coroutines. */
internal fun pushConnectorLogTags(): Array<String> = PUSH_CONNECTOR_LOG_TAGS
