/*
 * Tracks the active network and publishes it as a NetworkStatus stream, along with the current DNS
 * server list. start and stop are handed to the state holder as its subscribe and unsubscribe
 * hooks. start reads one snapshot, registers a default-network callback, then pushes the snapshot
 * through updateDnsServers and updateNetworkStatus. Both update methods drop values equal to the
 * current ones, so only changes are logged and published.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkInfo
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.SettingManager
import java.net.InetAddress

@SuppressLint("MissingPermission")
class ConnectivityStateTracker(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    internal val settingManager: SettingManager,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
) : ExperimentFlags {
    private val networkStateHolder = BehaviorSubjectState<NetworkStatus>(
        onSubscribe = ::start,
        onUnsubscribe = ::stop,
        null,
    )

    private val networkCallbackFactory = ConnectivityBroadcastReceiver(this)
    /**
     * Set only by start, so calling stop before any start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectivityNetworkCallback: NetworkStatusCallback
    override val statusFlow: reactive.StateFlow<NetworkStatus?>
        get() = networkStateHolder.asStream()
    /**
     * Built fresh from ConnectivityManager on every read instead of being taken from the published
     * stream.
     */
    override val status: NetworkStatus
        get() = buildCurrentState().networkStatus

    /**
     * Null until the first updateDnsServers, so that first call never matches and always stores
     * its list.
     */
    internal var dnsServers: List<InetAddress>? = null

    internal fun buildCurrentState(): NetworkSnapshot {
        val network = connectivityManager.activeNetwork
        val info: NetworkInfo? = connectivityManager.getNetworkInfo(network)
        val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
        val properties: LinkProperties? = connectivityManager.getLinkProperties(network)

        // The result is connected only when the active network has both NetworkInfo and
        // capabilities and offers INTERNET; otherwise it is Disconnected with no DNS servers.
        return if (info != null && capabilities != null && capabilities.hasCapability(NET_CAPABILITY_INTERNET)) {
            NetworkSnapshot(
                networkStatus = NetworkStatusConnected(
                    networkType = if (!info.isConnected) {
                        NetworkType.DISCONNECTED
                    } else {
                        when (info.type) {
                            ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                            ConnectivityManager.TYPE_MOBILE -> NetworkType.CELLULAR
                            ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
                            ConnectivityManager.TYPE_VPN -> NetworkType.VPN
                            ConnectivityManager.TYPE_BLUETOOTH -> NetworkType.BLUETOOTH
                            else -> NetworkType.UNKNOWN
                        }
                    },
                    isMetered = !capabilities.hasCapability(NET_CAPABILITY_NOT_METERED),
                ),
                dnsServers = properties?.dnsServers ?: listOf(),
            )
        } else {
            NetworkSnapshot(
                networkStatus = NetworkStatusDisconnected,
                dnsServers = listOf(),
            )
        }
    }

    // Stores the new DNS server list and publishes it on the main dispatcher.
    internal fun updateDnsServers(newServers: List<InetAddress>) {
        if (dnsServers == newServers) return
        val tag = NetworkLog.tag
        // Each logged piece holds at most 4064 minus the tag length; with a 20-character tag that
        // is 4044 characters.
        if (Log.isLoggable(tag, if (LoggingConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
            // Long messages are logged in chunks.
            "DNS Servers updated: ${NetworkLog.describeDnsServers(newServers)}"
                .chunked(4064 - tag.length)
                .forEach { Log.d(tag, it) }
        }

        // The field is assigned before the launch, so anything in the coroutine that reads
        // dnsServers sees the new list; every call launches in a fresh scope on the main
        // dispatcher.
        dnsServers = newServers
        CoroutineScope(mainCoroutineDispatcher.dispatcher)
            .launch { writeDnsServers(this@ConnectivityStateTracker) }
    }

    // Publishes the new network status if it differs from the current one.
    internal fun updateNetworkStatus(newStatus: NetworkStatus) {
        // Repeating the holder's current status neither logs nor republishes.
        if (newStatus == networkStateHolder.currentValue) return
        val tag = NetworkLog.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "Network status updated: $newStatus"
                .chunked(4064 - tag.length)
                .forEach { Log.i(tag, it) }
        }
        networkStateHolder.setValue(newStatus)
    }

    @SuppressLint("ObsoleteSdkInt")
    fun start() {
        val initialState = buildCurrentState()

        val tag = NetworkLog.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "start".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        // The callback gets the same snapshot status that is published below, and each start
        // replaces the stored callback.
        connectivityNetworkCallback = NetworkStatusCallback(
            this,
            initialState.networkStatus,
        ).also { connectivityManager.registerDefaultNetworkCallback(it) }

        updateDnsServers(initialState.dnsServers)
        updateNetworkStatus(initialState.networkStatus)
    }

    fun stop() {
        val tag = NetworkLog.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "stop".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        // Unregisters only the callback from the latest start; the last published status and DNS
        // list are left unchanged.
        connectivityManager.unregisterNetworkCallback(connectivityNetworkCallback)
    }
}
