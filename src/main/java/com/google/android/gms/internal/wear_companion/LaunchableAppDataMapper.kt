/*
 * Indexes the model's launchable apps by package name and app type. If two apps share a key, the
 * later one wins.
 */
package com.google.android.gms.internal.wear_companion

class LaunchableAppDataMapper(private val model: NotificationFilteringModelImpl) {
  suspend fun map(): Map<AppKey, AppData> {
    return model.appsModel.launchableApps().associateBy { AppKey(it.app.packageName, it.app.type) }
  }
}
