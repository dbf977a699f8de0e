/*
 * Adds logNotification extensions to NotificationDebugLogger. The overload that takes a
 * notification passes its key to the key overload, whose body is empty, so both calls do nothing.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification

/** Utility functions for logging.  */
internal object NotificationLogger {
  fun NotificationDebugLogger.logNotification(
    type: zzdfy,
    sbn: StatusBarNotification,
    revision: String = "-1",
    additionalData: String = "",
  ) {
    // Since sbn.key is a String, this calls the key overload below rather than itself.
    logNotification(
      type,
      sbn.key,
      revision,
      additionalData,
    )
  }

  fun NotificationDebugLogger.logNotification(
    type: zzdfy,
    key: String,
    revision: String = "-1",
    additionalData: String = "",
  ) {
    // Intentionally does nothing.
  }
}
