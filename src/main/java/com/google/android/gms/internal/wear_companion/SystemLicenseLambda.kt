/*
 * Fetches the license data item at key for the request through the model's fetcher and returns the
 * result untyped.
 */
package com.google.android.gms.internal.wear_companion

internal class SystemLicenseLambda(
    private val model: LicensesModelImpl,
    private val request: DataRequest,
    private val key: String,
) {
    suspend fun run(): Any? {
        return model.dataItemFetcher.fetchDataItem(
            request,
            key,
        )
    }
}
