/*
 * Wraps a received data item snapshot as a successful Result2 whose failure type is Unit.
 */
package com.google.android.gms.internal.wear_companion

import result.Result2

internal class DataItemResultLambda : suspend (DataItemSnapshot) -> Result2<DataItemSnapshot, Unit> {
    override suspend fun invoke(dataItem: DataItemSnapshot): Result2<DataItemSnapshot, Unit> {
        return Result2.success(dataItem)
    }
}
