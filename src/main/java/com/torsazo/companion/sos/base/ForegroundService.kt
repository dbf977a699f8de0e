/*
 * Keeps a foreground service alive with an ongoing notification that shows whether the first
 * paired watch is connected over Bluetooth. onCreate follows the companion SDK's paired-watch list
 * while the service is started and attaches an observer to the first watch's connection LiveData.
 * Each change updates connectionState and reposts notification 20000, the same id that
 * onStartCommand passes to startForeground. Stopping goes through a local broadcast, which the
 * registered receiver turns into stopForeground and stopSelf. onDestroy then detaches the observer
 * and the receiver.
 */
package com.torsazo.companion.sos.base

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.R
import com.torsazo.companion.aw.ui.main.HomeActivity

import kotlinx.coroutines.launch

import app.notifications.NotificationChannelHelper

class ForegroundService : LifecycleService() {
    /**
     * Starts as DISCONNECTED, so the first foreground notification shows the disconnected title
     * until the watch flow reports a state.
     */
    private var connectionState: ConnectionState = ConnectionState.DISCONNECTED
    private lateinit var manager: NotificationManager
    /**
     * Kept so the observeForever subscription can be removed, because it is not tied to any
     * lifecycle.
     */
    private var connectionLiveData: LiveData<ConnectionState>? = null

    /**
     * lazy caches whatever the first access returns, including null, so if the SDK was not
     * initialized then, this instance never gets a WatchApi.
     */
    private val watchApi: WatchApi? by lazy {
        if (CompanionSdk.isInitialized()) {
            CompanionSdk.getApiProvider().getWatchApi()
        } else {
            Logger.error("ForegroundService", "Can not use watchApi before CompanionSdk is initialized!")
            null
        }
    }

    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    private val connectionObserver = Observer<ConnectionState> { state ->
        connectionState = state ?: ConnectionState.DISCONNECTED
        showNotification(connectionState)
    }

    companion object {
        fun startService(context: Context) {
            context.startForegroundService(Intent(context, ForegroundService::class.java))
        }

        /**
         * Stops the service by local broadcast rather than stopService, so the service removes its
         * own notification; it has an effect only while the receiver from onCreate is registered.
         */
        fun stopService(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("com.torsazo.action.STOP_SERVICE")
            )
        }
    }

    private fun buildNotification(state: ConnectionState): Notification {
        val mainActivityIntent = Intent(applicationContext, HomeActivity::class.java).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            action = Intent.ACTION_MAIN
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The fixed request code 1 with FLAG_UPDATE_CURRENT makes each rebuild reuse and update
        // the same PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                1,
                mainActivityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        // Only BLUETOOTH counts as connected; every other state gets the disconnected title.
        val contentText = if (state == ConnectionState.BLUETOOTH) {
            getString(R.string.service_connect_title)
        } else {
            getString(R.string.service_disconnect_title)
        }
        // The channel id must match the one created by ensureChannels in onCreate.
        val builder = NotificationCompat.Builder(applicationContext, "bluetooth").apply {
            setContentTitle(contentText)
            setAutoCancel(true)
            setOngoing(true)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    applicationContext.resources,
                    com.torsazo.companion.at.R.mipmap.ic_launcher
                )
            )
            setCategory("msg")
            setSmallIcon(com.torsazo.companion.at.R.drawable.ic_notification)
            setWhen(System.currentTimeMillis())
            setContentIntent(pendingIntent)
            setChannelId("bluetooth")
        }
        return builder.build()
    }

    private fun showNotification(state: ConnectionState) {
        Logger.debug("ForegroundService", "onCreate: connected %s", state)
        // Using the startForeground id replaces the ongoing notification instead of adding a
        // second one.
        manager.notify(20000, buildNotification(state))
    }

    override fun onCreate() {
        super.onCreate()
        manager = getSystemService(NotificationManager::class.java)!!
        // onCreate runs before onStartCommand, so the channel exists before startForeground posts
        // to it.
        NotificationChannelHelper.ensureChannels(applicationContext, "bluetooth")
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            stopReceiver, IntentFilter("com.torsazo.action.STOP_SERVICE")
        )
        lifecycleScope.launch {
            // Collection runs only while the lifecycle is at least STARTED, and it starts again
            // when the lifecycle returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                watchApi?.pairedWatches?.toFlow()?.collect {
                    val watches = it.getOrNull()
                    // Stop following the previous watch before switching to the current list
                    connectionLiveData?.removeObserver(connectionObserver)
                    // Only the first paired watch is followed; a failed result (getOrNull gives
                    // null) or an empty list leads to DISCONNECTED.
                    if (watches?.isNotEmpty() == true) {
                        connectionLiveData = watches.first().isConnected().toLiveData()
                        connectionLiveData?.observeForever(connectionObserver)
                        // If the LiveData already holds a value, observeForever also delivers it,
                        // so one change can post the notification twice.
                        connectionState = connectionLiveData?.value ?: ConnectionState.DISCONNECTED
                    } else {
                        connectionState = ConnectionState.DISCONNECTED
                    }
                    showNotification(connectionState)
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Uses the cached state because the watch flow may not have reported yet.
        startForeground(
            20000,
            buildNotification(connectionState)
        )
        // With START_STICKY the system may recreate the service with a null intent, which this
        // method never reads.
        return START_STICKY
    }

    override fun onDestroy() {
        // observeForever subscriptions outlive the service unless they are removed here.
        connectionLiveData?.removeObserver(connectionObserver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(stopReceiver)
        super.onDestroy()
    }

}
