package com.google.android.gms.internal.wear_companion

/**
 * Body of the coroutine launched when the network connection manager starts.
 */
internal suspend fun NetworkConnectionManager.startEventLoop() {
    // Delegates entirely to runEventLoopAsync and adds no work of its own.
    this.runEventLoopAsync()
}
