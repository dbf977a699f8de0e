package com.google.android.gms.internal.wear_companion

/**
 * The setup channel to the watch being set up: started for one peer, it carries the time,
 * enrollment info and setup completion to the watch and tells when the watch is ready, past its
 * first-run screens, and what it can do.
 */
interface SetupChannelController {
    fun start(peerId: String, watchName: String?)

    fun stop()

    fun close()

    suspend fun awaitWatchReady()

    suspend fun awaitSetupCapabilities(): List<SystemFeature>

    suspend fun sendCurrentTime()

    suspend fun sendEnrollmentInfo(enrollmentInfo: String?)

    suspend fun completeSetup()

    suspend fun waitForOobe()
}
