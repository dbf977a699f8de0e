/*
 * Builds the account-sync transport for injection. get() pulls a node client, a channel client and
 * two dispatcher holders from its sources and passes them to provideAccountSync. That method wraps
 * them in a PacketChannelConnection bound to the "/accounts/sync" path, using the default handler
 * from AccountsTransferController.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.NodeClient

/**
 * Each source is cast to its concrete module type in get(), so any other Provider fails with
 * ClassCastException.
 */
class AccountSyncModule(
  private val nodeClientSource: javax.inject.Provider<*>,
  private val channelClientSource: javax.inject.Provider<*>,
  private val ioDispatcherSource: javax.inject.Provider<*>,
  private val mainDispatcherSource: javax.inject.Provider<*>
) : dagger.internal.Factory<IoProvider<PhoneSideServerAccountsSync>> {
  companion object {
    /**
     * Static, so callers can build the connection straight from ready-made dependencies without a
     * factory instance; each call creates a new connection.
     */
    @JvmStatic
    fun provideAccountSync(
      nodeClient: NodeClient,
      channelClient: ChannelClient,
      ioCoroutineDispatcher: IoDispatcherHolder,
      mainCoroutineDispatcher: MainDispatcherHolder
    ): IoProvider<PhoneSideServerAccountsSync> =
      PacketChannelConnection(
        "/accounts/sync",
        AccountsTransferController.getDefaultHandler(),
        nodeClient,
        channelClient,
        ioCoroutineDispatcher,
        mainCoroutineDispatcher,
      )
  }

  override fun get(): IoProvider<PhoneSideServerAccountsSync> {
    return Companion.provideAccountSync(
      (nodeClientSource as NodeClientModule).get(),
      (channelClientSource as ChannelClientModule).get(),
      (ioDispatcherSource as IoDispatcherModule).get(),
      (mainDispatcherSource as MainDispatcherModule).get()
    )
  }
}
