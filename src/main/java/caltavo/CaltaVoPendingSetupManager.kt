/*
 * Keeps at most one Bluetooth device awaiting setup in a DataStore of Preferences, taken from a
 * Bundle that carries a device, a model ID string and a bond result int. Adding a device checks
 * the same two keys that isValidCaltaVoIntent checks, then overwrites the single pending record
 * with a fresh detection time and zero attempts. Reading first drops a record that is a minute old
 * or has already been tried, then raises its attempt count and rebuilds the Bundle from the stored
 * MAC address. With one allowed attempt, a read hands out a record at most once before a later
 * read clears it.
 */
package caltavo

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import com.google.android.gms.internal.wear_companion.Clock
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.aw.common.datastore.Device
import com.torsazo.companion.aw.common.datastore.DevicePendingSetup
import com.torsazo.companion.aw.common.datastore.Preferences
import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

class CaltaVoPendingSetupManager constructor(
    private val preferences: DataStore<Preferences>,
    private val clock: Clock
) : CaltaVoManager {
    /**
     * Only checks that the keys are present; a key mapped to null or to a wrong type still passes
     * here, so addCaltaVoDevicePendingSetup reads the values again and checks them for null.
     */
    override fun isValidCaltaVoIntent(bundle: Bundle): Boolean {
        if (!bundle.containsKey(BluetoothDevice.EXTRA_DEVICE)) {
            Logger.w(TAG, "CaltaVo intent does not contain device extra.")
            return false
        }

        if (!bundle.containsKey(MODEL_ID_EXTRA)) {
            Logger.w(TAG, "CaltaVo intent does not contain model ID extra.")
            return false
        }

        return true
    }

    override suspend fun addCaltaVoDevicePendingSetup(bundle: Bundle): Boolean {
        if (!bundle.containsKey(BluetoothDevice.EXTRA_DEVICE)) {
            Logger.w(TAG, "CaltaVo intent does not contain device extra.")
            return false
        }

        if (!bundle.containsKey(MODEL_ID_EXTRA)) {
            Logger.w(TAG, "CaltaVo intent does not contain model ID extra.")
            return false
        }

        val bluetoothDevice = bundle.getParcelable<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            ?: return false
        val modelId = bundle.getString(MODEL_ID_EXTRA) ?: return false
        // Bundle.getInt yields 0 when the key is absent, so a missing bond result is stored as 0
        // rather than rejected.
        val bondResult = bundle.getInt(EXTRA_BOND_RESULT)

        // Any record already pending is replaced, not merged, since Preferences holds a single
        // devicePendingSetup.
        preferences.updateData { preferences ->
            val device = Device.newBuilder()
                .setMacAddress(bluetoothDevice.address)
                .setModelId(modelId)
                .build()
            newWithDevice(preferences, device, bondResult)
        }

        return true
    }

    override suspend fun getLatestCaltaVoDevicePendingSetup(): Bundle? {
        // Cleanup runs before the read, so an expired record is cleared and null is returned
        // instead of handing it out.
        cleanupExpiredDevices()
        val preferences = this.preferences.data.first()
        if (!preferences.hasDevicePendingSetup()) {
            return null
        }
        val devicePendingSetup = preferences.devicePendingSetup
        val device = devicePendingSetup.device
        val bondResult = devicePendingSetup.bondResultFromCaltaVo
        // Counting the attempt before returning means the next call sees numSetupAttempts of 1,
        // which meets ALLOWED_SETUP_ATTEMPTS and clears the record.
        markSetupAttemptForCaltaVoDevice()
        return Bundle().apply {
            // The stored record keeps only the MAC address, so a BluetoothDevice is rebuilt
            // through the default adapter.
            putParcelable(
                BluetoothDevice.EXTRA_DEVICE,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.macAddress)
            )
            putString(MODEL_ID_EXTRA, device.modelId)
            putInt(EXTRA_BOND_RESULT, bondResult)
        }
    }

    override suspend fun removeCaltaVoDevicePendingSetup(macAddress: String) {
        val preferences = this.preferences.data.first()
        val device = preferences.devicePendingSetup.device
        // Clears only when the given address matches the saved one; any other address leaves the
        // record in place and only logs.
        if (device.macAddress == macAddress) {
            Logger.w(TAG, "Removing saved device.")
            this.preferences.updateData { newWithoutSavedDevice(it) }
        } else {
            Logger.w(TAG, "Received request to remove unsaved device.")
        }
    }

    private suspend fun cleanupExpiredDevices() {
        val preferences = this.preferences.data.first()
        if (!preferences.hasDevicePendingSetup()) {
            return
        }
        val device = preferences.devicePendingSetup
        if (isExpired(device)) {
            Logger.d(TAG, "cleanupExpiredDevices() called %s", device.device)
            this.preferences.updateData { newWithoutSavedDevice(it) }
        }
    }

    private fun isExpired(devicePendingSetup: DevicePendingSetup): Boolean {
        // Example: detected at 1_000_000 ms and now at 1_060_000 ms gives an elapsed time of
        // 60_000, equal to EXPIRY_MILLIS, so the record counts as expired; either limit alone is
        // enough.
        val elapsed: Long = clock.now().toEpochMilli() - devicePendingSetup.detectionTimeEpochMillis
        return elapsed >= EXPIRY_MILLIS ||
            devicePendingSetup.numSetupAttempts >= ALLOWED_SETUP_ATTEMPTS
    }

    private suspend fun markSetupAttemptForCaltaVoDevice() {
        val preferences = this.preferences.data.first()
        if (!preferences.hasDevicePendingSetup()) {
            return
        }
        val device = preferences.devicePendingSetup
        // The builder starts from the snapshot read above; the attempt count goes up by one and
        // the result replaces the stored record.
        this@CaltaVoPendingSetupManager.preferences.updateData { preferences1: Preferences ->
            val updatedDevice = device.toBuilder()
                .setNumSetupAttempts(device.numSetupAttempts + 1)
                .build()
            newWithDevicePendingSetup(preferences1, updatedDevice)
        }
    }

    private fun newWithDevice(
        preferences: Preferences,
        device: Device,
        bondResult: Int
    ): Preferences {
        // New records start with zero attempts.
        val updatedDevice = DevicePendingSetup.newBuilder()
            .setDetectionTimeEpochMillis(clock.now().toEpochMilli())
            .setDevice(device)
            .setNumSetupAttempts(0)
            .setBondResultFromCaltaVo(bondResult)
            .build()
        return newWithDevicePendingSetup(preferences, updatedDevice)
    }

    private fun newWithDevicePendingSetup(
        preferences: Preferences,
        devicePendingSetup: DevicePendingSetup
    ): Preferences {
        // Copies all other Preferences fields and sets only the pending-setup slot, returning a
        // new message for updateData to persist.
        return Preferences.newBuilder(preferences).setDevicePendingSetup(devicePendingSetup).build()
    }

    private fun newWithoutSavedDevice(
        preferences: Preferences
    ): Preferences {
        // Copies the Preferences and clears only the pending-setup field.
        return Preferences.newBuilder(preferences).clearDevicePendingSetup().build()
    }

    companion object {
        private const val TAG = "FpDevicesManager"

        private const val MODEL_ID_EXTRA = "com.google.android.gms.nearby.discovery.caltavo.MODEL_ID"
        private const val EXTRA_BOND_RESULT =
            "com.google.android.gms.nearby.discovery.caltavo.EXTRA_BOND_RESULT"

        // Allow expires after 1 minute
        private val EXPIRY_MILLIS = TimeUnit.MINUTES.toMillis(1)
        /**
         * At 1, a single read through getLatestCaltaVoDevicePendingSetup uses up the record.
         */
        private const val ALLOWED_SETUP_ATTEMPTS = 1
    }
}
