/*
 * Associates an account with the watch whose connection configuration has the given nodeId. It
 * reads all configurations from connectionClient, picks the one with a matching nodeId, checks its
 * address with BluetoothAdapter.checkBluetoothAddress, and only then asks connectionClient to
 * associate the node, account, address and appId. Each failing step returns its own CaltaVoError
 * as the Outcome, and association is never attempted after an address failure.
 */
package com.google.android.gms.internal.wear_companion

import android.accounts.Account
import android.bluetooth.BluetoothAdapter
import android.util.Log
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.ConnectionConfiguration
import result.Result2

/**
 * The implementation for performing account association for Fast Pair devices.
 */
class CaltaVoAccountAssociator(
    private val connectionClient: ConnectionClient,
    private val featureFlags: SessionComponent,
) : CaltaVoAccountService {
    /**
     * Associates [account] with the Fast Pair device of the given node. The node needs a connection
     * configuration with a valid Bluetooth address.
     */
    override suspend fun associate(nodeId: String, account: Account, appId: String?): Outcome<Unit, CaltaVoError> {
        val tag = CaltaVoLogging.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            // Log messages are split into chunks of 4064 minus the tag length, so a 16-character
            // tag gives chunks of at most 4048 characters.
            for (line in "associateAccountWithCaltaVo: nodeId: $nodeId".chunked(
                4064 - tag.length
            )
            ) {
                Log.i(tag, line)
            }
        }
        // Declared as var so that a success without a value can be replaced by a failure below.
        var configsResult: Outcome<Array<ConnectionConfiguration>, Exception> =
            zzapq.zzb(connectionClient.getConfigs()).toOutcome()
        // A task that succeeded without a value counts as a failure.
        if (configsResult.value == null) {
            configsResult = Outcome.failure(
                IllegalStateException("Received a null result when a value was required.")
            )
        }

        val configsError = configsResult.errorOrNull()
        // Collapses the config lookup into one Outcome holding either the checked address or the
        // first CaltaVoError met, in order: no configs, no config for the node, no address,
        // invalid address.
        val targetAddress: Outcome<String, CaltaVoError> = if (configsError != null) {
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (line in "Could not find configs".chunked(
                    4064 - tag.length
                )
                ) {
                    // The same exception is attached to every chunk, so a long message repeats the
                    // stack trace.
                    Log.e(tag, line, configsError as Exception)
                }
            }
            Outcome.failure(CaltaVoError.ERROR_CONNECTION_CONFIGS_NOT_FOUND)
        } else {
            val configs = configsResult.value as Array<ConnectionConfiguration>
            // find returns the first configuration with a matching nodeId, so later duplicates are
            // ignored.
            val deviceConfig = configs.find { node: ConnectionConfiguration ->
                node.nodeId == nodeId
            }

            if (deviceConfig == null) {
                Outcome.failure(CaltaVoError.ERROR_CONNECTION_CONFIG_FOR_DEVICE_NOT_FOUND)
            } else {
                val address: String? = deviceConfig.address
                if (address == null) {
                    Outcome.failure(CaltaVoError.ERROR_ADDRESS_FOR_DEVICE_NOT_FOUND)
                } else if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                    // The rejected address appears in the warning, which helps tell a malformed
                    // address apart from a missing one.
                    if (Log.isLoggable(tag, Log.WARN)) {
                        for (line in "Invalid bluetooth address: $address".chunked(
                            4064 - tag.length
                        )
                        ) {
                            Log.w(tag, line)
                        }
                    }
                    Outcome.failure(CaltaVoError.ERROR_INVALID_ADDRESS)
                } else {
                    Outcome(address)
                }
            }
        }

        // An address failure already holds a CaltaVoError and is returned unchanged.
        if (!targetAddress.isSuccess) {
            // Only the error of the Outcome is read later, so the success type parameter does not
            // matter here.
            @Suppress("UNCHECKED_CAST")
            return targetAddress as Outcome<Unit, CaltaVoError>
        }

        // The address was checked above, so this cast always holds.
        val associationResult = zzapq.zzb(connectionClient.associateDeviceAndAccountWithCaltaVo(
            nodeId,
            account,
            targetAddress.value as String,
            appId
        )).toOutcome()
        val associationError = associationResult.errorOrNull()
        // Every association error maps to one CaltaVoError, and its cause reaches only the log.
        if (associationError != null) {
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (line in "associateAccountWithCaltaVo: association failed".chunked(
                    4064 - tag.length
                )
                ) {
                    Log.e(tag, line, associationError as Exception)
                }
            }
            return Outcome.failure(CaltaVoError.ERROR_ASSOCIATING_ACCOUNT_FOR_FAST_PAIR)
        }
        @Suppress("UNCHECKED_CAST")
        return if (associationResult.isSuccess) {
            Outcome(Unit)
        } else {
            associationResult as Outcome<Unit, CaltaVoError>
        }
    }
}
