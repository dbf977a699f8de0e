package com.google.android.gms.internal.wear_companion

/**
 * Debug log of the notification bridge's events, handed to the bridge's parts; in this build the
 * events it is given are not recorded (see [NotificationLogger]).
 */
class NotificationDebugLogger
