package com.google.android.gms.internal.wear_companion

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.DeviceConnectionUpdate
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService
import kotlin.jvm.internal.Ref

/**
 * Waits for the Bluetooth permission, then reports the association of [deviceAddress] to
 * [listenerHolder] and starts (API 33+) or schedules [EsimProfileHandlingService].
 *
 * [resultRef] holds the raw advertisement bytes. The device counts as scanned in tethering
 * mode when the first byte is 6 and the byte at index 6 is 1, or when the first byte is 5.
 */
internal suspend fun CdmAssociationManagerImpl.handleCdmAssociationCallback(
    listenerHolder: StateStore,
    deviceAddress: String,
    resultRef: Ref.ObjectRef<ByteArray?>
) {
    // The result is reported and the eSIM service started only after the permission wait returns.
    waitForBluetoothPermission()

    val packet = resultRef.element
    // The size check guards index 6, so a null or empty packet counts as not tethering.
    val isScannedInTetheringMode = packet != null && (
        (packet.size > 6 && packet[0] == 6.toByte() && packet[6] == 1.toByte()) ||
        (packet.isNotEmpty() && packet[0] == 5.toByte())
    )
    val scanFilterResult = ScanFilterParser.parseScanFilter(packet)

    listenerHolder.setValue(
        DeviceConnectionUpdate(deviceAddress, isScannedInTetheringMode, scanFilterResult)
    )

    // From API 33 the service starts at once; earlier releases post the start to the main looper
    // 10,000 ms later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        EsimProfileHandlingService.Companion.start(context)
    } else {
        Handler(Looper.getMainLooper()).postDelayed(
            EsimServiceRunnable(this),
            10_000L
        )
    }
}
