/*
 * Immutable record describing one app for display; the recyclable icon and permission state are
 * optional, defaulting to null and UNKNOWN.
 */
package app.mute

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import com.google.android.libraries.wear.companion.settings.notifications.NotificationPermissionStateType
import drawable.RecyclableDrawable

data class App(
  val name: String,
  val packageName: String,
  val icon: Drawable?,
  val type: AppType,
  val optimizedIcon: RecyclableDrawable? = null,
  val permissionType: NotificationPermissionStateType = NotificationPermissionStateType.UNKNOWN,
)
