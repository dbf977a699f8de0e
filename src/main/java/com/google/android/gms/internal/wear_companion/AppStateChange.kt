package com.google.android.gms.internal.wear_companion

/**
 * A change of the apps that recently posted notifications: the first full list
 * ([InitialRecentApps]), one app that is new or changed ([UpdatedRecentApp]) or one app that is gone
 * ([RemovedRecentApp]).
 */
interface AppStateChange

/** The watch's recent-app events are the same changes. */
internal typealias WatchAppEvent = AppStateChange
