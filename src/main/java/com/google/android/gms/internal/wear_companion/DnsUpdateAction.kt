/*
 * Callable action that stops the given connectivity state tracker when invoked.
 */
package com.google.android.gms.internal.wear_companion

internal class DnsUpdateAction(private val monitor: ConnectivityStateTracker) : (() -> Unit) {
  override fun invoke() {
    monitor.stop()
  }
}
