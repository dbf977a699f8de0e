package com.google.android.gms.internal.wear_companion

/** What a log event records of a bridged notification: its source, style and app name (unset when unknown). */
class NotificationLogInfo private constructor(
  val source: NotificationSource?,
  val notificationStyle: NotificationTypeEnum?,
  val appName: String?,
) {
  class Builder internal constructor() {
    private var source: NotificationSource? = null
    private var notificationStyle: NotificationTypeEnum? = null
    private var appName: String? = null

    fun setSource(value: NotificationSource) = apply { source = value }

    fun setNotificationStyle(value: NotificationTypeEnum) = apply { notificationStyle = value }

    fun setAppName(value: String) = apply { appName = value }

    fun build() = NotificationLogInfo(source, notificationStyle, appName)
  }

  companion object {
    @JvmStatic fun newBuilder() = Builder()
  }
}
