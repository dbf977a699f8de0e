package com.google.android.libraries.wear.companion.settings.notifications

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import reactive.Observable
import reactive.StateFlow

/** Whether the phone's notification listener is enabled, and turning it on or off. */
interface NotificationListenerModel {
  val enabled: StateFlow<Boolean>

  /** Answers SUCCESS once the listener's state is the one asked for. */
  fun toggleNotificationListener(enable: Boolean): Observable<SuccessOrFailure?>
}
