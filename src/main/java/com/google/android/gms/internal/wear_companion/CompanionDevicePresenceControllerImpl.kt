/*
 * Reacts to a companion device appearing or disappearing by changing how the Wearable
 * ConnectionClient retries its connection to that device. Both handlers take the result of
 * zzapq.zzb over the client's configs, find the config whose address matches, and stop with an
 * error log when none does. On success, the installed GMS version decides the call: at or above
 * 222412000 the retry strategy is updated, and below it only appearance acts, through
 * retryConnection. A failed result only logs the error with its exception. Every log line is
 * guarded by Log.isLoggable and chunked.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.wearable.ConnectionClient
import companiondevicelog.LogTag

public class CompanionDevicePresenceControllerImpl(
    private val connectionClient: ConnectionClient,
    private val packageManager: PackageManager,
) : DevicePresenceHandler {
    /**
     * A null config list counts as no match. Each chunk is 4064 minus the tag length, so a
     * 10-character tag gives 4054-character pieces.
     */
    override suspend fun onDeviceAppeared(address: String) {
        // Long messages are split so that each line fits into a single log entry.
        if (Log.isLoggable(TAG, Log.INFO)) {
            "onDeviceAppeared: $address".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }

        val result = zzapq.zzb(connectionClient.configs)
        result
            .onSuccess { configs ->
                val config = configs?.find { it.address == address }
                // Because onSuccess takes an inline lambda, this is a non-local return that leaves
                // onDeviceAppeared itself, so nothing after it runs for an unknown address.
                if (config == null) {
                    if (Log.isLoggable(TAG, Log.ERROR)) {
                        "CDM associated device was not found: $address"
                            .chunked(4064 - TAG.length)
                            .forEach { Log.e(TAG, it) }
                    }
                    return
                }
                // checkNotNull throws IllegalStateException for a nameless config, and it runs
                // before the version check, so both branches below need a name.
                val name = checkNotNull(config.name) { "Name should not be null in $config" }
                @Suppress("DEPRECATION")
                if (packageManager.isGmsVersionAtLeast(222412000)) {
                    if (Log.isLoggable(TAG, Log.INFO)) {
                        "Updating connection retry strategy for $name to LOW_LATENCY"
                            .chunked(4064 - TAG.length)
                            .forEach { Log.i(TAG, it) }
                    }
                    // 1 = LOW_LATENCY
                    connectionClient.updateConnectionRetryStrategy(name, 1)
                } else {
                    if (Log.isLoggable(TAG, Log.INFO)) {
                        "Retrying connection for $address"
                            .chunked(4064 - TAG.length)
                            .forEach { Log.i(TAG, it) }
                    }
                    @Suppress("DEPRECATION")
                    connectionClient.retryConnection(name, false)
                }
            }
            .onFailure { e ->
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    "Failed to retrieve configs"
                        .chunked(4064 - TAG.length)
                        .forEach { Log.e(TAG, it, e) }
                }
            }
    }

    /**
     * Uses the same lookup and non-local return as onDeviceAppeared. Below the version threshold,
     * a matched device leads to no ConnectionClient call at all.
     */
    override suspend fun onDeviceDisappeared(address: String) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            "onDeviceDisappeared: $address".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }

        val result = zzapq.zzb(connectionClient.configs)
        result.onSuccess { configs ->
            val config = configs?.find { it.address == address }
            if (config == null) {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    "CDM associated device was not found: $address"
                        .chunked(4064 - TAG.length)
                        .forEach { Log.e(TAG, it) }
                }
                return
            }
            @Suppress("DEPRECATION")
            if (packageManager.isGmsVersionAtLeast(222412000)) {
                if (Log.isLoggable(TAG, Log.INFO)) {
                    "Updating connection retry strategy for $address to OFF"
                        .chunked(4064 - TAG.length)
                        .forEach { Log.i(TAG, it) }
                }
                // Here the name is checked only inside the version branch, so a nameless config
                // throws only on the newer path.
                val name = checkNotNull(config.name) { "Name should not be null in $config" }
                // 3 = OFF
                connectionClient.updateConnectionRetryStrategy(name, 3)
            }
        }.onFailure { e ->
            if (Log.isLoggable(TAG, Log.ERROR)) {
                "Failed to retrieve configs"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.e(TAG, it, e) }
            }
        }
    }
}

/**
 * A getter, so LogTag.tag() is called again on every read, including in each chunk-size
 * expression.
 */
private val TAG: String
  get() = LogTag.tag()
