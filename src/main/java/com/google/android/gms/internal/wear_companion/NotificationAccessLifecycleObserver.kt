/*
 * Forwards the host activity's resume and pause to whatever model the controller holds at that
 * moment, so a switch to the fallback model takes effect without re-registering; the other
 * lifecycle events are ignored.
 */
package com.google.android.gms.internal.wear_companion

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Lifecycle observer that listens for resume and pause states to run and hold checks. */
class NotificationAccessLifecycleObserver(private val controller: NotificationAccessController) :
  DefaultLifecycleObserver {

  override fun onResume(owner: LifecycleOwner) {
    controller.notificationAccessRequestModel.refreshAccessState()
  }

  override fun onPause(owner: LifecycleOwner) {
    controller.notificationAccessRequestModel.markChangePending()
  }

  override fun onCreate(lifecycleOwner: LifecycleOwner) {}

  override fun onDestroy(lifecycleOwner: LifecycleOwner) {}

  override fun onStart(lifecycleOwner: LifecycleOwner) {}

  override fun onStop(lifecycleOwner: LifecycleOwner) {}
}
