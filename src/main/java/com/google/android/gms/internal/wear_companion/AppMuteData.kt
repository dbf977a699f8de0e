package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.settings.notifications.AppType
import com.google.android.libraries.wear.companion.settings.notifications.NotificationPermissionStateType
import drawable.RecyclableDrawable

/**
 * Data relevant for [MuteDataAppStateStore].
 */
internal class AppMuteData(
    val name: String,
    val types: MutableSet<AppType>,
    val permissionStates: MutableSet<NotificationPermissionStateType>,
    val icon: RecyclableDrawable
)
