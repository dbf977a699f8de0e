package com.google.android.gms.internal.wear_companion

import reactive.Observable

/** The user's choice to share this phone's saved Wi-Fi networks with the watch. */
interface WifiSyncManager {
    /** Asks the user to opt in; the answer is null when it could not be had. */
    fun requestOptIn(): Observable<Boolean?>

    fun isWifiSyncOptedIn(): Boolean
}
