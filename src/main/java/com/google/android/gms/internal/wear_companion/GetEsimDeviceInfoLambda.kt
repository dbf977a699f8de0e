/*
 * Parses a snapshot into eSIM device info and stores it in the shared ref. When the model or the
 * manufacturer is empty, it reads the watch's OEM setup info item and hands it to
 * EsimDeviceInfoItemLambda, which overwrites the ref with those two fields filled in.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import esimmodel.EsimDeviceInfo
import kotlin.jvm.internal.Ref

internal class GetEsimDeviceInfoLambda(
    private val deviceInfoRef: Ref.ObjectRef<EsimDeviceInfo?>,
    private val communicator: EsimCommunicatorImpl,
    private val serial: String
) {
    public suspend operator fun invoke(data: DataItemSnapshot?) {
        data ?: return
        deviceInfoRef.element = communicator.parseEsimWatchInfo(data)
        // If parsing yields null, the ref stays null and no fallback read happens.
        val deviceInfo = deviceInfoRef.element ?: return
        // Both fields must be non-empty to skip the fallback, so a manufacturer with an empty
        // model still triggers it.
        if (deviceInfo.model.isNotEmpty() && deviceInfo.manufacturer.isNotEmpty()) return
        val tag = EsimCommunicatorImpl.TAG
        if (Log.isLoggable(tag[0], Log.INFO)) {
            // Split the message so each logged line stays within the log line limit.
            for (chunk in "Missing model and manufacturer, fetching from OEM Setup Info instead"
                .chunked(4064 - tag[1].length - 1 - tag[0].length)) {
                Log.i(tag[0], tag[1] + " " + chunk)
            }
        }
        communicator.dataClientReader.getDataItem(
            node = serial,
            path = "/setup/oem_setup_info"
        ).forEachGmsDataItem(EsimDeviceInfoItemLambda(communicator, deviceInfoRef, deviceInfo)::invoke)
    }
}
