/*
 * Stores one merged entry per package and work-profile flag, collecting every type and permission
 * state seen for it, and turns each entry into a CrossDeviceAppMuteState.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.settings.notifications.AppType
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Model for apps grouped per package and work profile. An app counts as muted if all of its
 * associated types are muted.
 */
internal class MuteDataAppStateStore(private val dispatcher: CoroutineDispatcher) :
    AbstractAppStateStore<Key, CrossDeviceAppMuteState>() {
    /**
     * Only PHONE_WORK_PROFILE sets the flag, so all other types of a package collapse into
     * Key(pkg, false).
     */
    override fun AppKey.toKey(): Key = Key(packageName, type == AppType.PHONE_WORK_PROFILE)
    override fun Key.createState(data: Any): CrossDeviceAppMuteState = (data as AppMuteData).buildState(this)
    override fun Any?.mergeData(appData: AppData): AppMuteData = mergeMuteData(appData, this as AppMuteData?)
    protected fun AppMuteData.buildState(key: Key): CrossDeviceAppMuteState {
        val appKeys = types.map { AppKey(key.packageName, it) }
        // inSync is true when all or none of the types are in explicitlyUnmutedApps; with types
        // {A, B} and only A listed, it is false.
        val allUnmuted = appKeys.all { it in explicitlyUnmutedApps }
        val anyUnmuted = appKeys.any { it in explicitlyUnmutedApps }
        return CrossDeviceAppMuteState(
            name = name,
            canMutate = AppStateUtils.hasAnyGrantedPermission(permissionStates),
            isMuted = allUnmuted || permissionStates.none { AppStateUtils.isGranted(it) },
            packageName = key.packageName,
            types = types,
            inSync = allUnmuted == anyUnmuted,
            icon = icon
        )
    }
    /**
     * The first AppData supplies the name and icon; later ones only add to the existing mutable
     * sets in place.
     */
    protected fun mergeMuteData(newData: AppData, existing: AppMuteData?): AppMuteData =
        existing?.apply {
            types += newData.app.type
            permissionStates += newData.app.permissionState
        } ?: AppMuteData(
            name = newData.app.name,
            types = mutableSetOf(newData.app.type),
            icon = AppStateUtils.makeIcon(newData.app, dispatcher),
            permissionStates = mutableSetOf(newData.app.permissionState)
        )
}
