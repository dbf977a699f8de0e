package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.NodeClient

// The accounts channel's providers (AccountSyncModule) under the names it casts them to.

typealias IoDispatcherModule = IoScopeFactory

typealias MainDispatcherModule = MainScopeFactory

/** The message type of the accounts channel's sessions: each frame parses as a WearMessage. */
typealias PhoneSideServerAccountsSync = com.google.protobuf.MessageLite

/** The wearable client module's node client, for the app's context. */
class NodeClientModule(
  private val module: WearableClientModule,
  private val contextProvider: javax.inject.Provider<Context>,
) : dagger.internal.Factory<NodeClient> {
  override fun get(): NodeClient = module.nodeClient(contextProvider.get())
}

/** The wearable client module's channel client, for the app's context. */
class ChannelClientModule(
  private val module: WearableClientModule,
  private val contextProvider: javax.inject.Provider<Context>,
) : dagger.internal.Factory<ChannelClient> {
  override fun get(): ChannelClient = module.channelClient(contextProvider.get())
}
