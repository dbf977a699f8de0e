/*
 * Keeps one state per AppKey, and each new AppData replaces the old one. An app shows as muted
 * when it is in explicitlyUnmutedApps or when its permission state is not granted.
 */
package com.google.android.gms.internal.wear_companion

import app.mute.AppMuteState
import kotlinx.coroutines.CoroutineDispatcher

internal class AppDataStore(private val dispatcher: CoroutineDispatcher
) : AbstractAppStateStore<AppKey, AppMuteStateItem>() {
    override fun AppKey.toKey() = this
    override fun AppKey.createState(data: Any): AppMuteStateItem {
        val appData = data as AppData
        return AppMuteStateItem(
            AppMuteState(
                app = appData.app,
                isMuted = this in explicitlyUnmutedApps || !AppStateUtils.isGranted(appData.app.permissionState)
            ),
            dispatcher = dispatcher
        )
    }
    override fun Any?.mergeData(appData: AppData): AppData = appData
}
