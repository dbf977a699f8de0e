/*
 * Resolves the watch's current NetworkConnectionType and publishes it to the state store. run
 * calls resolveType, which maps the stored connection state to a type. Only the CLOUD state goes
 * further: it checks the Play services version, then asks the node client whether the peer's
 * active network is metered. Any Exception from that path is logged in chunks and replaced with
 * UNKNOWN, so setValue still runs.
 */
package app.companion.watch

import android.util.Log
import com.google.android.gms.internal.wear_companion.zzapq
import com.google.android.gms.internal.wear_companion.StateStore
import com.google.android.gms.internal.wear_companion.PlayServicesVersionCheck
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.NetworkConnectionType

/**
 * Lambda to asynchronously compute NetworkConnectionType.
 */
public class NetworkConnectionTypeLambda(
    private val watch: WatchImpl,
    private val stateStore: StateStore<NetworkConnectionType>,
) {
    public suspend fun run() {
        val type = try {
            resolveType()
        } catch (e: Exception) {
            // Long messages are logged in chunks, each prefixed with the watch's log prefix.
            val tags = watch.logTags
            if (Log.isLoggable(tags[0], Log.ERROR)) {
                // Each chunk leaves room for the tag, the prefix and the joining space; with a
                // 10-character tag and a 20-character prefix, chunks are 4064 - 20 - 1 - 10 = 4033
                // characters.
                for (chunk in "Failure while trying to load NetworkConnectionType"
                    .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                    Log.e(tags[0], tags[1] + " " + chunk, e)
                }
            }
            NetworkConnectionType.UNKNOWN
        }

        stateStore.setValue(type)
    }

    private suspend fun resolveType(): NetworkConnectionType {
        // A null connection state is treated as DISCONNECTED, which gives NOT_CONNECTED.
        return when (watch.connectionStateStore.zzb() ?: ConnectionState.DISCONNECTED) {
            ConnectionState.DISCONNECTED -> NetworkConnectionType.NOT_CONNECTED
            ConnectionState.BLUETOOTH -> NetworkConnectionType.BLUETOOTH
            ConnectionState.CLOUD -> {
                // isNodeActiveNetworkMetered needs a recent enough GMS version.
                if (PlayServicesVersionCheck.isAtLeast(watch.packageManager, 231912000L)) {
                    awaitMeteredType()
                } else {
                    val tags = watch.logTags
                    if (Log.isLoggable(tags[0], Log.WARN)) {
                        for (chunk in "GMS too old for isNodeActiveNetworkMetered"
                            .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                            Log.w(tags[0], tags[1] + " " + chunk)
                        }
                    }
                    // Old Play services gives UNSUPPORTED_API rather than UNKNOWN, so callers can
                    // tell an unavailable API from a failed query.
                    NetworkConnectionType.UNSUPPORTED_API
                }
            }
        }
    }

    private suspend fun awaitMeteredType(): NetworkConnectionType {
        val result = zzapq.zzb(watch.nodeClient.isNodeActiveNetworkMetered(watch.peerId))
            .let {
                // A successful but null result counts as a failure.
                if (it.isSuccess && it.getOrNull() == null) {
                    Result.failure<Boolean>(IllegalStateException("Received a null result when a value was required."))
                } else {
                    it
                }
            }
        val exception = result.exceptionOrNull()
        if (exception == null) {
            // A metered active network maps to LTE and an unmetered one maps to WIFI.
            return if (result.getOrThrow()) NetworkConnectionType.LTE else NetworkConnectionType.WIFI
        }
        val tags = watch.logTags
        if (Log.isLoggable(tags[0], Log.ERROR)) {
            for (chunk in "isNodeActiveNetworkMetered failure"
                .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                Log.e(tags[0], tags[1] + " " + chunk, exception)
            }
        }
        // A failed or null query is logged with its exception and reported as UNKNOWN, the same
        // value run uses when an exception is thrown.
        return NetworkConnectionType.UNKNOWN
    }
}
