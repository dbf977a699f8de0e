/*
 * Each onStart call adds the permission sync message listener to the registry under the
 * PERMISSION_SYNC path, logging at INFO before adding it.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class PermissionSyncListenerRegistrar(
  private val messageClientReceiver: MessageListenerRegistry,
  private val permissionSyncPackageInstallListener: PermissionSyncMessageListener,
) : VisibleBottomUpResetable {
  override fun onStart() {
    val path = SettingsPaths.PERMISSION_SYNC.path
    val tag = TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      "Permission sync listener attached for path.".chunked(4064 - tag.length).forEach {
        Log.i(tag, it)
      }
    }
    messageClientReceiver.addListener(path, permissionSyncPackageInstallListener)
  }

  private companion object {
    /**
     * A getter, so the tag is read from PermissionSyncListenerTag on each access and is not
     * stored.
     */
    val TAG: String
      get() = PermissionSyncListenerTag.getTag()
  }
}
