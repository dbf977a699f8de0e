package com.google.android.gms.internal.wear_companion

/** A log event of the companion SDK; the notification bridge's events carry the notification's log info. */
class CompanionLogEvent private constructor(val notificationInfo: NotificationLogInfo?) {
  class Builder internal constructor() {
    private var notificationInfo: NotificationLogInfo? = null

    fun setNotificationInfo(value: NotificationLogInfo.Builder) = apply { notificationInfo = value.build() }

    fun build() = CompanionLogEvent(notificationInfo)
  }

  companion object {
    @JvmStatic fun newBuilder() = Builder()
  }
}
