/*
 * Completes eSIM device info from an OEM setup data item. It reads the item into a data map and
 * merges it into a DeviceInfo. It then replaces the shared ref with an EsimDeviceInfo that keeps
 * the eid and carrier name from baseInfo and takes the model and manufacturer from the setup info.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItem
import esimmodel.EsimDeviceInfo
import kotlin.jvm.internal.Ref

internal class EsimDeviceInfoItemLambda(
    private val communicator: EsimCommunicatorImpl,
    private val deviceInfoRef: Ref.ObjectRef<EsimDeviceInfo?>,
    private val baseInfo: EsimDeviceInfo
) {
    public operator fun invoke(setupInfo: DataItem?) {
        // A null item leaves the ref unchanged.
        setupInfo ?: return
        val setupDataMap = communicator.dataClientReader.toDataMap(setupInfo)
        val setupInfo = DeviceInfo.newBuilder().mergeFrom(setupDataMap).build()
        deviceInfoRef.element = EsimDeviceInfo(
            eid = baseInfo.eid,
            carrierName = baseInfo.carrierName,
            model = setupInfo.productName,
            manufacturer = setupInfo.manufacturerName
        )
    }
}
