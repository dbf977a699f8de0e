package com.google.android.gms.internal.wear_companion

import android.os.Build
import android.os.Handler
import android.os.Looper
import app.companion.association.AssociationResult
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.Success
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService

/**
 * Waits for the Bluetooth permission, then reports the association of [deviceAddress] to
 * [listenerHolder] and starts (API 33+) or schedules [EsimProfileHandlingService].
 *
 * [manufacturerData] holds the raw advertisement bytes. The device counts as scanned in tethering
 * mode when the first byte is 6 and the byte at index 6 is 1, or when the first byte is 5.
 */
internal suspend fun CdmAssociationManager.handleCdmAssociationCallback(
    listenerHolder: StateStore<AssociationResult>,
    deviceAddress: String,
    manufacturerData: ByteArray?
) {
    // The result is reported and the eSIM service started only after the permission wait returns.
    waitForBluetoothPermission()

    val packet = manufacturerData
    // The size check guards index 6, so a null or empty packet counts as not tethering.
    val isScannedInTetheringMode = packet != null && (
        (packet.size > 6 && packet[0] == 6.toByte() && packet[6] == 1.toByte()) ||
        (packet.isNotEmpty() && packet[0] == 5.toByte())
    )
    val scanFilterResult = CdmScanFilter.zzb(packet)

    listenerHolder.setValue(
        Success(deviceAddress, isScannedInTetheringMode, scanFilterResult)
    )

    // From API 33 the service starts at once; earlier releases post the start to the main looper
    // 10,000 ms later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        EsimProfileHandlingService.lastMileProvisioning(context)
    } else {
        Handler(Looper.getMainLooper()).postDelayed(
            LastMileProvisioningRunnable(this),
            10_000L
        )
    }
}
