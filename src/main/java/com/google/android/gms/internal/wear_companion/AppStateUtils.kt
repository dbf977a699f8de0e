package com.google.android.gms.internal.wear_companion

import app.mute.App
import com.google.android.libraries.wear.companion.settings.notifications.NotificationPermissionStateType
import drawable.RecyclableDrawable
import kotlinx.coroutines.CoroutineDispatcher

/** Permission and icon rules shared by the notification filtering stores. */
internal object AppStateUtils {
  // UNKNOWN counts as mutable and as granted.
  private val mutableStates =
    setOf(
      NotificationPermissionStateType.MUTABLE_DENIED,
      NotificationPermissionStateType.MUTABLE_GRANTED,
      NotificationPermissionStateType.UNKNOWN,
    )
  private val grantedStates =
    setOf(
      NotificationPermissionStateType.FIXED_GRANTED,
      NotificationPermissionStateType.MUTABLE_GRANTED,
      NotificationPermissionStateType.UNKNOWN,
    )

  fun isMutable(state: NotificationPermissionStateType): Boolean = state in mutableStates

  fun isGranted(state: NotificationPermissionStateType): Boolean = state in grantedStates

  fun hasAnyGrantedPermission(states: Iterable<NotificationPermissionStateType>): Boolean =
    states.any { isGranted(it) }

  /** The app's recyclable icon, else one that hands out its drawable. */
  fun makeIcon(app: App, dispatcher: CoroutineDispatcher): RecyclableDrawable =
    app.optimizedIcon ?: RecyclableDrawableProvider({ app.icon }, MainDispatcherHolder(dispatcher))
}

/** The app's notification permission state. */
internal val App.permissionState: NotificationPermissionStateType
  get() = permissionType
