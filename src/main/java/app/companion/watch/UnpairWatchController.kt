/*
 * Unpairs a watch from the phone through three entry points. They combine up to four steps: a
 * factory reset RPC to the peer, removal of the Wearable connection config, removal of the
 * CompanionDeviceManager association, and removal of the Bluetooth bond. zzb resets the peer and
 * removes only the config. zzc removes the config and the association, waits five seconds, then
 * removes the bond. zzd resets the peer only when the watch is connected, then runs all the
 * removal steps. Each entry point returns a new BooleanResult whose flags record the reset and
 * bond outcomes.
 */
package app.companion.watch

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.util.Log
import com.google.android.gms.internal.wear_companion.BluetoothDeviceWrapper
import com.google.android.gms.internal.wear_companion.BondHelper
import com.google.android.gms.internal.wear_companion.CompanionDeviceManagerWrapper
import com.google.android.gms.internal.wear_companion.zzapq
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.UnpairRpcController
import com.google.android.gms.internal.wear_companion.zzfsg
import com.google.android.gms.internal.wear_companion.toConnectionState
import com.google.android.gms.internal.wear_companion.WatchModel
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import pairing.BooleanResult

/**
 * Utility class capable of removing a watch from the companion device
 */
public class UnpairWatchController(
  private val connectionClient: ConnectionClient,
  private val bluetoothAdapter: BluetoothAdapter,
  private val btBondHelper: BondHelper,
  private val companionDeviceManagerWrapper: CompanionDeviceManagerWrapper,
  private val unpairRpcController: UnpairRpcController,
) : zzfsg {

  companion object {
    /**
     * The tag is truncated and validated once; log chunks are sized 4064 minus its length, so a
     * 21-character tag gives 4043-character chunks.
     */
    private val TAG = LogFlags.truncateTag("UnpairWatchController").also { TagValidator.validateTag(it) }
    /**
     * Pause used between removing the association and removing the bond.
     */
    private val TIMEOUT: Duration = 5.seconds
  }

  /**
   * Returns SUCCESS only when the device ends up unbonded, either already BOND_NONE or after
   * removeBond returns true; a SecurityException or an unknown device gives FAILURE.
   */
  private fun removeBluetoothBond(deviceKey: String): SuccessOrFailure =
    bluetoothAdapter.getRemoteDevice(deviceKey)?.let { device ->
      var result = false
      try {
        // Long messages are logged in chunks.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          for (chunk in "device $device, bondState is ${device.bondState}".chunked(4064 - TAG.length)) {
            Log.d(TAG, chunk)
          }
        }
        // An in-progress bonding is cancelled before the removal attempt, and bondState is read
        // again after this call.
        if (device.bondState == BluetoothDevice.BOND_BONDING) {
          if (Log.isLoggable(TAG, Log.DEBUG)) {
            for (chunk in "Attempting to cancel bluetooth bonding process for $device".chunked(4064 - TAG.length)) {
              Log.d(TAG, chunk)
            }
          }
          btBondHelper.cancelBonding(BluetoothDeviceWrapper.wrap(device))
        }

        if (Log.isLoggable(TAG, Log.DEBUG)) {
          for (chunk in "Attempting to remove bluetooth bond for $device".chunked(4064 - TAG.length)) {
            Log.d(TAG, chunk)
          }
        }
        // The || short-circuits, so removeBond is not called for a device that is already
        // unbonded.
        result = device.bondState == BluetoothDevice.BOND_NONE || btBondHelper.removeBond(BluetoothDeviceWrapper.wrap(device))

      } catch (sex: SecurityException) {
        if (Log.isLoggable(TAG, Log.WARN)) {
          for (chunk in "Could not remove bond for device $device due to SecurityException".chunked(4064 - TAG.length)) {
            Log.w(TAG, chunk, sex)
          }
        }
      }

      result.apply {
        if (Log.isLoggable(TAG, Log.INFO)) {
          for (chunk in "Bluetooth bond removed for $deviceKey: $this".chunked(4064 - TAG.length)) {
            Log.i(TAG, chunk)
          }
        }
      }
    }?.let { result ->
      if (result) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE
    } ?: SuccessOrFailure.FAILURE.also {
      if (Log.isLoggable(TAG, Log.WARN)) {
        for (chunk in "Unable to find corresponding Bluetooth device for $deviceKey.".chunked(4064 - TAG.length)) {
          Log.w(TAG, chunk)
        }
      }
    }

  /**
   * The removal outcome is only logged; callers get no value back, and the unpair flags do not
   * depend on it.
   */
  private suspend fun removeConnectionConfig(connectionConfigKey: String) {
    val result: Result<Void> = zzapq.zzb(connectionClient.removeConfig(connectionConfigKey))
    val success = if (result.isSuccess) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE

    if (Log.isLoggable(TAG, Log.INFO)) {
      for (chunk in "ConnectionConfiguration removed for $connectionConfigKey: $success".chunked(4064 - TAG.length)) {
        Log.i(TAG, chunk)
      }
    }
  }

  private fun disassociateCompanionDevice(deviceKey: String) {
    // Removes the association only when the manager is available and the key is among its
    // associations; if either check fails, a warning is logged and nothing is removed.
    if (companionDeviceManagerWrapper.isAvailable) {
      if (deviceKey !in companionDeviceManagerWrapper.getAssociations()) {
        if (Log.isLoggable(TAG, Log.WARN)) {
          for (chunk in "$deviceKey not associated".chunked(4064 - TAG.length)) {
            Log.w(TAG, chunk)
          }
        }
      } else {
        companionDeviceManagerWrapper.removeAssociation(deviceKey)
      }
    } else {
      if (Log.isLoggable(TAG, Log.WARN)) {
        for (chunk in "CompanionDeviceManager not available".chunked(4064 - TAG.length)) {
          Log.w(TAG, chunk)
        }
      }
    }
  }

  /**
   * Resets the peer with both RPC flags false, records the reset outcome, marks unpair as
   * successful, then removes the config; the association and bond are not touched.
   */
  override suspend fun zzb(configurationKey: String, peerId: String): BooleanResult {
    val result = BooleanResult()

    val success = unpairRpcController.zzc(peerId, false, false)
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (chunk in "Factory reset $peerId: $success".chunked(4064 - TAG.length)) {
        Log.i(TAG, chunk)
      }
    }
    result.factoryResetSuccessful = success.isSuccess()
    result.unpairSuccessful = true
    removeConnectionConfig(configurationKey)

    return result
  }

  /**
   * Steps run in order: config, association, a five-second pause, then the bond; only
   * unpairSuccessful is set, from the bond removal.
   */
  override suspend fun zzc(
    configurationKey: String,
    deviceKey: String,
  ): BooleanResult {
    val result = BooleanResult()
    removeConnectionConfig(configurationKey)

    disassociateCompanionDevice(deviceKey)

    // Wait before removing bond.
    delay(TIMEOUT)

    result.unpairSuccessful =
      removeBluetoothBond(deviceKey).isSuccess()
    return result
  }

  override suspend fun zzd(
    watch: WatchModel,
    forceWipe: Boolean,
    noUnpairOnFailure: Boolean,
    pauseAfterAppUnpairMs: Boolean,
  ): BooleanResult {
    val result = BooleanResult()

    val peerId = watch.peerId
    // Only a connected watch gets the reset RPC, with forceWipe and noUnpairOnFailure passed
    // through.
    if (watch.toConnectionState().isConnected) {
      val success = unpairRpcController.zzc(
        peerId, forceWipe, noUnpairOnFailure,
      )
      if (Log.isLoggable(TAG, Log.INFO)) {
        for (chunk in "Factory reset $peerId: $success".chunked(4064 - TAG.length)) {
          Log.i(TAG, chunk)
        }
      }
      // factoryResetSuccessful reflects the outcome of the reset call.
      result.factoryResetSuccessful = success.isSuccess()
    } else if (noUnpairOnFailure) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        for (chunk in "$peerId is not connected and cannot be unpaired".chunked(4064 - TAG.length)) {
          Log.e(TAG, chunk)
        }
      }
      // With noUnpairOnFailure set, a disconnected watch returns at once with no flag assigned and
      // no removal steps run.
      return result
    } else {
      // Otherwise the reset is skipped and unpairing goes ahead.
      if (Log.isLoggable(TAG, Log.INFO)) {
        for (chunk in "$peerId is not connected and cannot be factory reset, proceeding to unpair".chunked(4064 - TAG.length)) {
          Log.i(TAG, chunk)
        }
      }
    }

    // Here the config is keyed by the watch's nodeId, while the association and bond are keyed by
    // its MAC address.
    removeConnectionConfig(watch.nodeId)
    val macAddress = watch.macAddress.get()
    disassociateCompanionDevice(macAddress)
    // The five-second pause happens only when pauseAfterAppUnpairMs is true.
    if (pauseAfterAppUnpairMs) {
      delay(TIMEOUT)
    }
    // unpairSuccessful reflects only the bond removal, not the config or association steps.
    result.unpairSuccessful =
      removeBluetoothBond(macAddress).isSuccess()
    return result
  }
}
