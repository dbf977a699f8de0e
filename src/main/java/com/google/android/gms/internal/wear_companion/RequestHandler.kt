package com.google.android.gms.internal.wear_companion

interface RequestHandler {
    /**
     * All three fetches suspend until the watch's device info has arrived.
     */
    suspend fun awaitManufacturerName(): String

    suspend fun awaitProductName(): String

    suspend fun awaitHardwareColor(): String
}
