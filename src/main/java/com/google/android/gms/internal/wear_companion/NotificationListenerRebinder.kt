/*
 * On reset, subscribes a WatchPairedObserver to the paired-watches state. When that observer sees
 * a paired watch, it calls requestRebind, which asks the system to rebind the companion
 * notification listener service.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Context
import android.service.notification.NotificationListenerService
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl

internal class NotificationListenerRebinder(private val watchApi: WatchApiImpl,
    private val context: Context) :
    Resettable {
  companion object {
    @JvmStatic
    fun requestRebind(rebinder: NotificationListenerRebinder) {
      // The component is built from the rebinder's context and the listener class name.
      NotificationListenerService.requestRebind(ComponentName(rebinder.context,
          CompanionNotificationListenerService::class.java.name))
    }
  }

  override fun reset() {
    this.watchApi.getPairedWatchesState().subscribe(WatchPairedObserver(this))
  }
}
