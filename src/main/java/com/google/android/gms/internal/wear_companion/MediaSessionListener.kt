/*
 * Follows the device's active media sessions and reports one controller to the supplied callback
 * each time the choice is re-evaluated. start registers with the session manager and handles the
 * sessions that already exist. onActiveSessionsChanged moves the shared playback callback from the
 * old controller list to the new one and then re-runs the selection. updateRemoteController
 * filters the current active sessions, prefers a playing one, and within its package prefers
 * remote playback. stop removes the callback from every tracked controller and clears the list.
 */
package com.google.android.gms.internal.wear_companion

import android.media.session.MediaController
import android.media.session.PlaybackState
import android.util.Log

class MediaSessionListener(
    private val onUpdateActiveSessionsCallback: ((MediaControllerWrapper?) -> Unit),
    private val mediaSessionManager: MediaSessionManagerWrapper
) : MediaSessionCallback2 {

    companion object MediaSessionCompanion {
        /**
         * The tag is truncated first and then validated once when the companion initialises.
         */
        private val TAG: String = "MediaSessionListener".truncateTag()

        init {
            TagValidator.validateTag(TAG)
        }

        // Sessions of these packages are never picked as the remote controller.
        private val IGNORED_PACKAGES = listOf<String>("com.android.server.telecom")

        @JvmStatic
        fun getTag(): String = TAG

        /**
         * Lets other code re-run the controller selection without a session change.
         */
        @JvmStatic
        fun refreshController(controller: MediaSessionListener) {
            controller.updateRemoteController()
        }
    }

    /**
     * Used only to decide whether to log; the callback fires whether or not the package changed.
     */
    private var lastPackageName: String? = null
    private val activeControllers: MutableList<MediaControllerWrapper> = mutableListOf<MediaControllerWrapper>()
    /**
     * One callback instance is registered on every tracked controller, so it can be unregistered
     * from each of them by reference.
     */
    private val controllerCallback = PlaybackStateCallback(this)

    fun start() {
        mediaSessionManager.updateCallback(this)
        mediaSessionManager.addActiveSessionsListener(this)
        if (Log.isLoggable(TAG, Log.INFO)) {
            val logStr = "registerActiveSessionsChangedListener"
            // Messages are logged in chunks of 4064 minus the tag length; a 20-character tag gives
            // 4044-character chunks.
            val maxSegmentLength = 4064 - TAG.length
            for (line in logStr.chunked(maxSegmentLength)) {
                Log.i(TAG, line)
            }
        }
        // Handles the sessions that are active now, so a controller is chosen without waiting for
        // a change.
        onActiveSessionsChanged(mediaSessionManager.getActiveControllers())
    }

    fun stop() {
        mediaSessionManager.updateCallback(this)
        unregisterControllers(activeControllers)
        activeControllers.clear()
    }

    override fun onActiveSessionsChanged(controllers: List<MediaControllerWrapper>) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            val maxSegmentLength = 4064 - TAG.length
            val sb = StringBuilder()
            sb.append("onActiveSessionsChanged, controllers.size: ")
            sb.append(controllers.size)
            val logStr = sb.toString()
            for (line in logStr.chunked(maxSegmentLength)) {
                Log.i(TAG, line)
            }
        }

        // The old list is unregistered before the new one is registered, so controllers that are
        // no longer reported stop calling controllerCallback.
        unregisterControllers(activeControllers)

        controllers.forEach {
            it.registerCallback(controllerCallback)
        }

        activeControllers.clear()
        activeControllers.addAll(controllers)

        // The check uses DEBUG on user builds and INFO otherwise, but the message is always
        // written with Log.d.
        if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            val activeSessions = mediaSessionManager.getActiveControllers()
            val maxSegmentLength2 = 4064 - TAG.length
            val sb2 = StringBuilder()
            sb2.append("onActiveSessionsChanged: controllers: ")
            sb2.append(controllers)
            sb2.append(", activeSessions: ")
            sb2.append(activeSessions)
            for (line in sb2.toString().chunked(maxSegmentLength2)) {
                Log.d(TAG, line)
            }
        }
        updateRemoteController()
    }

    private fun unregisterControllers(controllers: List<MediaControllerWrapper>) {
        controllers.forEach {
            it.unregisterCallback(controllerCallback)
        }
    }

    private fun updateRemoteController() {
        val filterFunc: MediaControllerWrapper.() -> Boolean = { isActiveMediaController(this) }
        // Selection queries the manager again rather than using activeControllers, and drops
        // sessions that isActiveMediaController rejects.
        val activeSessions = mediaSessionManager.getActiveControllers().filter(filterFunc)
        // Scores playing sessions 1 and all others 0; maxByOrNull keeps the first highest score.
        // For [paused A, playing B, playing C] it picks B; with none playing it picks the first
        // session; with no sessions it gives null.
        val playingController =
            activeSessions.maxByOrNull { controller ->
                when (controller.playbackState?.state) {
                    PlaybackState.STATE_PLAYING -> 1
                    else -> 0
                }
            }

        // Prefers the first session from the chosen package whose playback is remote. For a local
        // B and a remote B2 of the same package, B2 is reported; without one, the pick above is
        // kept.
        val currentPlayingController =
            activeSessions.firstOrNull { controller ->
                controller.packageName != null &&
                        controller.packageName == playingController?.packageName &&
                        controller.playbackInfo?.playbackType ==
                        MediaController.PlaybackInfo.PLAYBACK_TYPE_REMOTE
            } ?: playingController

        val newPackageName = currentPlayingController?.packageName
        if (lastPackageName != newPackageName) {
            lastPackageName = newPackageName
            if (Log.isLoggable(TAG, Log.INFO)) {
                val maxSegmentLength2 = 4064 - TAG.length
                val logMessage = "updateRemoteController: $newPackageName"
                for (line in logMessage.chunked(maxSegmentLength2)) {
                    Log.i(TAG, line)
                }
            }
        }
        // Called on every selection pass, with null when no session qualifies.
        onUpdateActiveSessionsCallback(currentPlayingController)
    }

    private fun isActiveMediaController(controller: MediaControllerWrapper): Boolean {
        val playbackState = controller.playbackState

        // The assistant's auto session and packages in IGNORED_PACKAGES are never candidates.
        if (controller.packageName == "com.google.android.googlequicksearchbox" && controller.tag == "AssistantMediaPlayer: AMP-auto-session-identifier"
                ||
                IGNORED_PACKAGES.contains(controller.packageName)
        )
        {
            return false
        }
        if (playbackState == null) {
            return false
        }
        // A stopped or errored session still counts if it offers ACTION_PLAY or ACTION_PLAY_PAUSE;
        // for example, STATE_STOPPED with ACTION_PLAY stays active.
        if ((playbackState.state == PlaybackState.STATE_STOPPED || playbackState.state == PlaybackState.STATE_ERROR) &&
            (playbackState.actions and PlaybackState.ACTION_PLAY == 0L) &&
            (playbackState.actions and PlaybackState.ACTION_PLAY_PAUSE == 0L)
        ) {
            return false
        }
        // YouTube sessions are accepted even in STATE_NONE; any other package in STATE_NONE is
        // rejected below.
        if (playbackState.state == PlaybackState.STATE_NONE && controller.packageName == "com.google.android.youtube") {
            return true
        }
        return playbackState.state != PlaybackState.STATE_NONE
    }
}
