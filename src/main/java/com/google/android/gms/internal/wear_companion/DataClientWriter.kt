package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap
import com.google.android.libraries.wear.common.result.SuccessOrFailure

/** Writes and deletes data items; every outcome is returned as SUCCESS or FAILURE. */
interface DataClientWriter {
    suspend fun writeDataItem(
        path: String,
        data: ByteArray,
        assets: Map<String, ByteArray>,
        urgent: Boolean,
    ): SuccessOrFailure

    suspend fun writeDataMap(path: String, map: DataMap, urgent: Boolean): SuccessOrFailure

    suspend fun delete(deleteRequest: DeleteRequest): SuccessOrFailure
}
