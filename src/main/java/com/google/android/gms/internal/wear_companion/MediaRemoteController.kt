/*
 * Forwards watch-side media commands (volume, seek, rating, custom actions, media buttons) to
 * whichever media session controller is currently attached, and reports session changes to a
 * listener. connect must run first: it creates the shared volume state and controller callback,
 * registers a media router callback, and starts a session listener on the media session manager.
 * onTopControllerChanged swaps in a new controller, resolves its app's theme colors, notifies the
 * listener and registers the callback. detachFromMediaController undoes that registration, and
 * disconnect clears everything connect set up. Commands sent while no controller is attached do
 * nothing.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.media.AudioManager
import android.media.MediaRouter
import android.media.Rating
import android.media.session.MediaSessionManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent

class MediaRemoteController(
    internal val context: Context,
    private val clock: Clock,
    private val delayMs: Long,
) : MediaSessionClient {
    /**
     * Set by connect and cleared by disconnect; receives session-destroyed and session-event
     * notifications.
     */
    internal var listener: MediaSessionCallback? = null
    /**
     * The !! makes construction throw if the system service is unavailable.
     */
    private val mediaSessionManager = context.getSystemService(MediaSessionManager::class.java)!!
    /**
     * Created in connect, registered on each new controller and unregistered on detach, so at most
     * one controller holds it at a time.
     */
    private var sessionCallback: WearMediaControllerCallback? = null
    private var listenerRegistration: MediaSessionListener? = null
    /**
     * The currently attached session; while null, every transport command becomes a no-op.
     */
    private var controller: MediaControllerWrapper? = null
    /**
     * The router host and its callback are kept together so disconnect can remove exactly the
     * callback that connect added.
     */
    private var routerCallback: MediaRouter.Callback? = null
    private var mediaRouter: MediaRouterCallbackHost? = null
    /**
     * Shared with the session callback; toVolumeIndex reads its maxVolume to scale fractional
     * volumes.
     */
    internal var volumeController: RouteVolumeState? = null

    companion object {
        val TAG: String
        /**
         * Index 0 is read as the primary color and index 1 as the dark color by
         * resolveThemeColors.
         */
        private val themeAttributes = intArrayOf(android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark)
        /**
         * Fallback colors: first for colorPrimary, second for colorPrimaryDark.
         */
        private val defaultColors = IntPair(-4342339, -12369085)

        init {
            // The tag is truncated and validated once, before any log call uses TAG.
            val tag = LogTagFactory.truncateTag("MediaRemoteController")
            TagValidator.validateTag(tag)
            TAG = tag
        }

        @JvmStatic fun getTag(): String = TAG

        /**
         * Static accessors let other classes read this instance's internal volume state and
         * listener.
         */
        @JvmStatic fun getRouteVolumeState(owner: MediaRemoteController): RouteVolumeState? = owner.volumeController

        @JvmStatic fun getCallback(owner: MediaRemoteController): MediaSessionCallback? = owner.listener
    }

    @SuppressLint("ResourceType")
    private fun resolveThemeColors(packageName: String): IntPair {
        var array: TypedArray? = null
        try {
            val packageContext = context.createPackageContext(packageName, 0)
            // Flag 128 is PackageManager.GET_META_DATA; without it metaData would not be populated
            // and the meta-data theme could not be read.
            val applicationInfo = context.packageManager.getApplicationInfo(packageName, 128)
            val metaData = applicationInfo.metaData
            val theme = applicationInfo.theme
            // The media app may declare a dedicated theme in its manifest meta-data.
            packageContext.setTheme(
                if (metaData != null) metaData.getInt("com.google.android.wearable.media.theme", theme) else theme
            )
            // The styled-attribute array must be recycled, which the finally block does on both
            // the success and the failure path.
            array = packageContext.theme.obtainStyledAttributes(themeAttributes)
            val color = array.getColor(0, defaultColors.first)
            val color1 = array.getColor(1, defaultColors.second)
            // The swapped order puts the dark color first, matching the fallback pair.
            return IntPair(color1, color)
        } catch (e: PackageManager.NameNotFoundException) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                // Each log piece is limited to 4064 minus the tag length, so a 20-character tag
                // gives pieces of at most 4044 characters.
                for (chunk in "Unable to retrieve media theme attributes.".chunked(4064 - TAG.length)) {
                    Log.e(TAG, chunk, e)
                }
            }
            // An uninstalled or unknown package falls back to the fixed default colors, in the
            // same order (dark first), instead of failing the session change.
            return IntPair(defaultColors.second, defaultColors.first)
        } finally {
            array?.recycle()
        }
    }

    /**
     * Called both when the top controller goes away and before a new one is attached.
     */
    internal fun detachFromMediaController() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            // Long messages are split so that each piece fits into a single log line.
            for (chunk in "detachFromMediaController: $controller".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        // The listener is told the session ended even if no controller was attached.
        listener?.onSessionDestroyed()
        val wearMediaControllerCallback = sessionCallback
        if (wearMediaControllerCallback != null) {
            controller?.unregisterCallback(wearMediaControllerCallback)
        }
        controller = null
    }

    /**
     * Goes through AudioManager rather than the controller, so it can wake a session when nothing
     * is attached.
     */
    private fun startStoppedSession() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "Triggering start of stopped media session".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        val audioManager = context.getSystemService("audio") as AudioManager
        // KEYCODE_MEDIA_PLAY (126) is sent as ACTION_DOWN then ACTION_UP, forming one full key
        // press.
        audioManager.dispatchMediaKeyEvent(KeyEvent(0, 126))
        audioManager.dispatchMediaKeyEvent(KeyEvent(1, 126))
    }

    /**
     * Scales a fraction by the route's maximum and truncates it: f = 0.5 with maxVolume 15 gives
     * 7. Returns null when no controller or volume state exists.
     */
    override fun toVolumeIndex(f: Float): Int? {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "setVolumeTo: $f".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        val mediaControllerWrapper = controller
        if (mediaControllerWrapper != null) {
            val routeVolumeState = volumeController
            if (routeVolumeState != null) {
                val scaledVolume = (f * routeVolumeState.maxVolume).toInt()
                mediaControllerWrapper.setVolumeTo(scaledVolume, 1)
                if (Log.isLoggable(TAG, Log.INFO)) {
                    for (chunk in "setVolumeTo success, scaledVolume: $scaledVolume".chunked(4064 - TAG.length)) {
                        Log.i(TAG, chunk)
                    }
                }
                return scaledVolume
            }
        }
        return null
    }

    /**
     * The session callback sees the adjustment before the controller does, and it is told even
     * when no controller is attached.
     */
    override fun setVolume(i: Int) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "adjustVolume: $i".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        sessionCallback?.adjustVolume(i)
        controller?.adjustVolume(i, 1)
    }

    override fun setPosition(position: Long) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "seekInCurrentMediaItem: $position".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        controller?.transportControls?.seekTo(position)
    }

    fun getController(): MediaControllerWrapper? {
        return controller
    }

    override fun sendCommand(action: String, bundle: Bundle?) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "sendCustomAction with action: $action, args: $bundle".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        controller?.transportControls?.sendCustomAction(action, bundle)
    }

    /**
     * Three ids trigger dedicated actions. Any other id becomes an Android media key code, and an
     * unrecognized or null id maps to 0 but is still sent as a down/up pair.
     */
    override fun setMediaId(mediaId: String?) {
        when (mediaId) {
            "try_start_session" -> {
                startStoppedSession()
                return
            }
            "seek_back" -> {
                seekBack()
                return
            }
            "seek_forward" -> {
                seekForward()
                return
            }
        }
        val keyCode = when (mediaId) {
            "previous" -> 88
            "togglepause" -> 85
            "next" -> 87
            "play" -> 126
            "stop" -> 86
            "pause" -> 127
            else -> 0
        }
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "sendMediaCommand: $mediaId, keyCode $keyCode".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        val mediaControllerWrapper = controller
        if (mediaControllerWrapper != null) {
            // Down followed by up, the same as a physical button press.
            mediaControllerWrapper.dispatchMediaButton(KeyEvent(0, keyCode))
            mediaControllerWrapper.dispatchMediaButton(KeyEvent(1, keyCode))
        }
    }

    /**
     * RATING_NONE becomes an unrated thumb-style rating (style 2), so clearing a rating keeps the
     * same style as the thumb values. Any other value throws.
     */
    override fun setRating(rating: Rating2) {
        val mediaRating = when (rating) {
            Rating2.RATING_UP -> Rating.newThumbRating(true)
            Rating2.RATING_NONE -> Rating.newUnratedRating(2)
            Rating2.RATING_DOWN -> Rating.newThumbRating(false)
            else -> throw IllegalArgumentException("Unexpected rating value: $rating")
        }
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "setRating: $mediaRating".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        controller?.transportControls?.setRating(mediaRating)
    }

    /**
     * Despite the name, this skips to the queue item with the given id rather than seeking within
     * a track.
     */
    override fun seekTo(queueItemId: Long) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "skipToQueueItem:$queueItemId".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        controller?.transportControls?.skipToQueueItem(queueItemId)
    }

    /**
     * The volume state is built before the controller callback because the callback takes it. The
     * router callback is added before the session listener starts.
     */
    override fun connect(
        notificationListener: ComponentName,
        mediaRemoteControlListener: MediaSessionCallback,
        mediaRouterFactory: (Context) -> MediaRouterCallbackHost,
    ) {
        val routeVolumeState = RouteVolumeState(this)
        listener = mediaRemoteControlListener
        volumeController = routeVolumeState
        val packageManager = context.packageManager
        sessionCallback = WearMediaControllerCallback(
            mediaRemoteControlListener, packageManager, routeVolumeState, clock, DetachAction(this), delayMs
        )
        val mediaRouterCallbackHost = mediaRouterFactory(context)
        val routeVolumeCallback = RouteVolumeCallback(this)
        mediaRouterCallbackHost.addCallback(8388611, routeVolumeCallback, 2)
        mediaRouter = mediaRouterCallbackHost
        routerCallback = routeVolumeCallback
        // A SecurityException means the listener is not an approved notification listener yet.
        // disconnect then rolls back the volume state, callback and router registration made
        // above.
        try {
            val mediaSessionListener = MediaSessionListener(
                StateUpdateAction(this), MediaSessionSource(notificationListener, mediaSessionManager)
            )
            mediaSessionListener.start()
            // Stored only after start succeeds, so disconnect never stops a listener that never
            // started.
            listenerRegistration = mediaSessionListener
        } catch (e: SecurityException) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                for (chunk in "registration failed - not an approved notification listener yet.".chunked(4064 - TAG.length)) {
                    Log.e(TAG, chunk, e)
                }
            }
            disconnect()
        }
    }

    /**
     * Every step checks for null, so calling this before connect or after an earlier disconnect
     * does nothing harmful.
     */
    override fun disconnect() {
        sessionCallback?.onSessionDestroyed()
        try {
            // A SecurityException from stop is caught so that router removal and the field
            // clearing below still run.
            listenerRegistration?.stop()
        } catch (e: SecurityException) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                for (chunk in "unregistration failed - not an approved notification listener yet.".chunked(4064 - TAG.length)) {
                    Log.e(TAG, chunk, e)
                }
            }
        }
        val callback = routerCallback
        if (callback != null) {
            mediaRouter?.removeCallback(callback)
        }
        listenerRegistration = null
        sessionCallback = null
        volumeController = null
        listener = null
        routerCallback = null
        mediaRouter = null
    }

    /**
     * Handles three cases: no controller detaches, the same session is left alone, and a different
     * session replaces the current one.
     */
    fun onTopControllerChanged(newController: MediaControllerWrapper?) {
        if (newController == null) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                for (chunk in "controller is null".chunked(4064 - TAG.length)) {
                    Log.v(TAG, chunk)
                }
            }
            detachFromMediaController()
            return
        }
        val currentController = controller
        // Re-reporting the same session is skipped, so the listener and callback are not reset on
        // every update.
        if (currentController != null && currentController.isSameSession(newController)) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                for (chunk in "controlling same session".chunked(4064 - TAG.length)) {
                    Log.v(TAG, chunk)
                }
            }
        } else {
            if (Log.isLoggable(TAG, Log.INFO)) {
                for (chunk in "onTopControllerChanged controller: $newController".chunked(4064 - TAG.length)) {
                    Log.i(TAG, chunk)
                }
            }
            // Detaching first unregisters the callback from the old controller and sends the
            // destroyed event before the new session's event.
            detachFromMediaController()
            controller = newController
            val packageName = newController.packageName
            // Without a package name there are no colors to resolve, so null is reported.
            val themeColors = if (packageName != null) resolveThemeColors(packageName) else null
            val parcelable = newController.parcelable
            listener?.onSessionEvent(packageName, themeColors, parcelable)
            val wearMediaControllerCallback = sessionCallback
            if (wearMediaControllerCallback != null) {
                // The callback is seeded with the controller's current snapshot before it is
                // registered, so it has state before the first change arrives.
                wearMediaControllerCallback.updateControllerInformation(
                    newController.metadata,
                    newController.playbackState,
                    newController.extras,
                    newController.queue,
                    newController.packageName
                )
                controller?.registerCallback(wearMediaControllerCallback)
            }
        }
    }

    /**
     * Reached from setMediaId with "seek_back"; uses rewind instead of an explicit position.
     */
    fun seekBack() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "seekBack()".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        controller?.transportControls?.rewind()
    }

    fun seekForward() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "seekForward()".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        controller?.transportControls?.fastForward()
    }
}
