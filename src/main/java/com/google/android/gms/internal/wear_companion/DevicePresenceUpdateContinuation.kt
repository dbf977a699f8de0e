/*
 * Keeps CDM presence observation in line with the Wearable connection config of one device. A
 * device is observed only while its config is enabled and the Bluetooth adapter is on. Once
 * configs are in hand, a missing config, a disabled config or Bluetooth being off all stop
 * observation. A failed config fetch is only logged and leaves observation as it was.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Build
import android.util.Log
import com.google.android.gms.wearable.ConnectionConfiguration

/**
 * Skips the call on API < 31, on API < 33 when Bluetooth scanning is disabled, and when the
 * device is not associated with CDM. Otherwise fetches the connection configs, checks the
 * ConnectionConfiguration of [deviceAddress], and starts or stops observing its presence
 * accordingly. Long log messages are split into chunks that fit the log line limit.
 */
internal suspend fun CdmAssociationManager.refreshDevicePresenceObservation(deviceAddress: String) {
    // Below API 31 the call returns at once, with nothing logged or changed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
    // Only on API 31 and 32 does a null LE scanner end the call; from API 33 the scanner is not
    // checked.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
        bluetoothAdapter.bluetoothLeScanner == null
    ) {
        val tag = CdmAssociationManager.TAG
        if (Log.isLoggable(tag, Log.WARN)) {
            "Skipping since bluetooth scanning is disabled"
                .chunked(4064 - tag.length)
                .forEach { Log.w(tag, it) }
        }
        return
    }
    // Checked before any configs are fetched, so an address not associated with CDM never reaches
    // the start or stop calls.
    if (!this.getAssociatedDevices().contains(deviceAddress)) {
        val tag = CdmAssociationManager.TAG
        if (Log.isLoggable(tag, Log.WARN)) {
            "$deviceAddress not associated with CDM, skipping"
                .chunked(4064 - tag.length)
                .forEach { Log.w(tag, it) }
        }
        return
    }

    // A successful but null result is treated as a failure.
    val result = zzapq.zzb<Array<ConnectionConfiguration>?>(
        connectionClient.configs
    ).mapCatching {
        it ?: throw IllegalStateException("Received a null result when a value was required.")
    }

    // On failure, onSuccess below does not run, so this log is the only effect.
    result.exceptionOrNull()?.let { e ->
        val tag = CdmAssociationManager.TAG
        if (Log.isLoggable(tag, Log.ERROR)) {
            "Unable to retrieve connection configs"
                .chunked(4064 - tag.length)
                .forEach { Log.e(tag, it, e) }
        }
    }

    result.onSuccess { configs ->
        try {
            // The first config whose address matches is used. With no match, config is null and so
            // is stateChecker.
            val config = configs.find { it.address == deviceAddress }
            val stateChecker: Boolean? = config?.isEnabled

            // Null covers only a missing config, since isEnabled is read from a found config.
            if (stateChecker == null) {
                val tag = CdmAssociationManager.TAG
                if (Log.isLoggable(tag, Log.WARN)) {
                    ("Could not find a connectionConfig for $deviceAddress, " +
                        "stopping observingdevice presence")
                        .chunked(4064 - tag.length)
                        .forEach { Log.w(tag, it) }
                }
                cdmWrapper.stopPresenceObserving(deviceAddress)
            } else if (stateChecker) {
                val isBtEnabled = bluetoothAdapter.isEnabled
                if (isBtEnabled) {
                    val tag = CdmAssociationManager.TAG
                    if (Log.isLoggable(tag, Log.INFO)) {
                        "Observing presence for $deviceAddress, isBtEnabled: true"
                            .chunked(4064 - tag.length)
                            .forEach { Log.i(tag, it) }
                    }
                    cdmWrapper.startPresenceObserving(deviceAddress)
                    // The retry strategy is updated only when the GMS version check passes. The
                    // config name is then required: checkNotNull throws IllegalStateException,
                    // which the NullPointerException catch below does not handle.
                    if (packageManager.isGmsVersionAtLeast(
                            222412000L
                        )
                    ) {
                        connectionClient.updateConnectionRetryStrategy(
                            checkNotNull(config?.name) { "Name should not be null in $config" },
                            0
                        )
                    }
                } else {
                    val tag = CdmAssociationManager.TAG
                    if (Log.isLoggable(tag, Log.INFO)) {
                        ("Stopping observing presence for $deviceAddress as bluetooth " +
                            "adapter is not enabled")
                            .chunked(4064 - tag.length)
                            .forEach { Log.i(tag, it) }
                    }
                    cdmWrapper.stopPresenceObserving(deviceAddress)
                }
            } else {
                // A config that is present but disabled stops observation even when Bluetooth is
                // on.
                val tag = CdmAssociationManager.TAG
                if (Log.isLoggable(tag, Log.INFO)) {
                    ("Stopping observing presence for $deviceAddress as its " +
                        "connectionConfig is not enabled")
                        .chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }
                cdmWrapper.stopPresenceObserving(deviceAddress)
            }
        } catch (npe: NullPointerException) {
            // Only a NullPointerException from the branches above is caught here; it is logged at
            // info and the call returns normally.
            val tag = CdmAssociationManager.TAG
            if (Log.isLoggable(tag, Log.INFO)) {
                "Safe to ignore NPE from CDM"
                    .chunked(4064 - tag.length)
                    .forEach { Log.i(tag, it, npe) }
            }
        }
    }
}
