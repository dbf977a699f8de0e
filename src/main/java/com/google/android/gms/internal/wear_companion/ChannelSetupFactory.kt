/*
 * Dagger factory that assembles a ChannelIoScopeFactory bound to the "/setup/channel" path, using
 * SetupChannelDefaults.INSTANCE.create(), the node and channel clients and both dispatchers, and
 * builds a new one on each get().
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.NodeClient

class ChannelSetupFactory(
  private val nodeClientProvider: javax.inject.Provider<*>,
  private val channelClientProvider: javax.inject.Provider<*>,
  private val ioDispatcherProvider: javax.inject.Provider<*>,
  private val mainDispatcherProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<IoScopeFactory> {
  override fun get(): IoScopeFactory {
    // Each provider is cast to its concrete class before get(), so any other Provider
    // implementation throws ClassCastException here.
    val nodeClient: NodeClient = (nodeClientProvider as NodeClientProvider).get()
    val channelClient: ChannelClient = (channelClientProvider as ChannelClientProvider).get()
    val ioDispatcher = (ioDispatcherProvider as IoDispatcherFactory).get()
    val mainDispatcher = (mainDispatcherProvider as MainScopeFactory).get()
    return ChannelIoScopeFactory(
      "/setup/channel",
      SetupChannelDefaults.INSTANCE.create(),
      nodeClient,
      channelClient,
      ioDispatcher,
      mainDispatcher,
    )
  }
}
