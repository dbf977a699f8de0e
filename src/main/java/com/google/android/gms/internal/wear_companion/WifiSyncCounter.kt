/*
 * Counter constants for the success or failure of syncing Wi-Fi, for connected and selected
 * networks.
 */
package com.google.android.gms.internal.wear_companion

enum class WifiSyncCounter : Counter {
    CONNECTED_WIFI_SYNC_SUCCESS,
    CONNECTED_WIFI_SYNC_FAILURE,
    SELECTED_WIFI_SYNC_SUCCESS,
    SELECTED_WIFI_SYNC_FAILURE;

    // Always throws.
    override fun counterName(): String =
        throw NullPointerException()
}
