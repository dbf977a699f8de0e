package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.StateFlow

/** Whether notifications are blocked consistently on the phone and every watch. */
interface NotificationBlockingModel {
  val state: StateFlow<Boolean>
}
