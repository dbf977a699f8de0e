/*
 * Builds the packet channel connection for watch face editing sessions as a Dagger factory. Each
 * get() casts each of the four providers to its concrete factory type and takes its value: the
 * node client, the channel client, and the IO and main dispatchers.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.NodeClient

class ChannelSessionProvider(
    private val nodeClientProvider: javax.inject.Provider<*>,
    private val channelClientProvider: javax.inject.Provider<*>,
    private val ioDispatcherProvider: javax.inject.Provider<*>,
    private val mainDispatcherProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<IoProvider<*>> {
    override fun get(): IoProvider<*> {
        val nodeClient: NodeClient = (nodeClientProvider as NodeClientModule).get()
        val channelClient: ChannelClient = (channelClientProvider as ChannelClientFactory).get()
        val ioCoroutineDispatcher: WearIoDispatcher = (ioDispatcherProvider as WearIoDispatcherFactory).get()
        val mainCoroutineDispatcher: WearMainDispatcher = (mainDispatcherProvider as WearMainDispatcherFactory).get()
        // A new connection is built on every call, on the fixed path
        // "/wf_editing_session/channel", with the value of
        // WatchFaceEditingSessionControllerImpl.zzg() passed as the second argument.
        return PacketChannelConnection(
            "/wf_editing_session/channel",
            WatchFaceEditingSessionControllerImpl.zzg(),
            nodeClient,
            channelClient,
            ioCoroutineDispatcher,
            mainCoroutineDispatcher,
        )
    }
}
