package com.google.android.gms.internal.wear_companion

/** A custom-view notification's content: its title, text and picture. */
internal typealias ImageNotificationContent = notification.ImageStyle
