package com.google.android.gms.internal.wear_companion

/** Puts a bridged notification on the data layer as a data item that the watch reads. */
interface NotificationDataItemPutter {
  fun putNotificationDataItem(notificationDataItem: NotificationDataItem, bufferFirst: Boolean)
}
