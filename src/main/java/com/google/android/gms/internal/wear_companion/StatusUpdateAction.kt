/*
 * Callable action that starts the given connectivity state tracker when invoked.
 */
package com.google.android.gms.internal.wear_companion

internal class StatusUpdateAction(private val monitor: ConnectivityStateTracker) : (() -> Unit) {
  override fun invoke() {
    monitor.start()
  }
}
