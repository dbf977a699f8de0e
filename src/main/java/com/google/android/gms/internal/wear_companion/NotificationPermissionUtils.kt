/*
 * Classifies notification permission states and turns app entries into lists of zzeee. A list can
 * change permission only when it holds no FIXED_GRANTED and at least one mutable state. So
 * [UNKNOWN] gives true, while [MUTABLE_DENIED, FIXED_GRANTED] gives false.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.settings.notifications.NotificationPermissionStateType
import kotlinx.coroutines.CoroutineDispatcher

object NotificationPermissionUtils {

  /**
   * UNKNOWN is in this set and also in grantedStates, so an unknown state counts as both
   * changeable and granted.
   */
  private val mutableStates = setOf(
    NotificationPermissionStateType.MUTABLE_DENIED,
    NotificationPermissionStateType.MUTABLE_GRANTED,
    NotificationPermissionStateType.UNKNOWN,
  )
  val NotificationPermissionStateType.isMutable: Boolean
    get() = mutableStates.contains(this)

  private val grantedStates = setOf(
    NotificationPermissionStateType.FIXED_GRANTED,
    NotificationPermissionStateType.MUTABLE_GRANTED,
    NotificationPermissionStateType.UNKNOWN,
  )

  val NotificationPermissionStateType.isGranted: Boolean
    get() = grantedStates.contains(this)

  // A fixed grant can't be changed; otherwise at least one state has to be mutable.
  fun Iterable<NotificationPermissionStateType>.canChangePermission(): Boolean =
    !contains(NotificationPermissionStateType.FIXED_GRANTED) && fold(false) { acc, it -> acc || it.isMutable }

  /**
   * The RecyclableDrawableProvider built from a() is used only when c() returns null.
   */
  fun bb.a_2.makeIcon(dispatcher: CoroutineDispatcher): z8.a_2 =
    c() ?: RecyclableDrawableProvider({ a() }, MainDispatcherHolder(dispatcher))

  /**
   * An e_2 entry gives one item. A d_2 entry gives one item per type, each with the same package
   * name, in the order of types.
   */
  fun bb.g_2.toEntries(): List<zzeee> =
    when (this) {
      is bb.e_2 -> listOf(zzeee(packageName, type))
      is bb.d_2 -> types.map { zzeee(packageName, it) }
    }

  /**
   * Always builds exactly one item, from d() and f().
   */
  fun bb.a_2.toEntryList(): List<zzeee> = listOf(zzeee(d(), f()))
}
