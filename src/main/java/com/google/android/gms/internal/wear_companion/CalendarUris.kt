package com.google.android.gms.internal.wear_companion

/** The calendar provider's instances, attendees and reminders addresses, as the event synchronizer names them. */
typealias CalendarUris = CalendarUri
