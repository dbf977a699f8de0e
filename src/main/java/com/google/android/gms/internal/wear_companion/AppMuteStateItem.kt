/*
 * Wraps one AppMuteState as a SingleTypeAppSettings, reading name, package, type and mute flag
 * from it on each access.
 */
package com.google.android.gms.internal.wear_companion

import app.mute.AppMuteState
import app.mute.SingleTypeAppSettings
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import kotlinx.coroutines.CoroutineDispatcher
import drawable.RecyclableDrawable
import java.util.Objects

internal class AppMuteStateItem(
    val appMuteState: AppMuteState,
    dispatcher: CoroutineDispatcher
) : SingleTypeAppSettings {

    /**
     * Built once at construction; the dispatcher is not stored afterwards.
     */
    val icon: RecyclableDrawable = AppStateUtils.makeIcon(appMuteState.app, dispatcher)

    /**
     * Recomputed from the permission state on every read.
     */
    override val canMutate: Boolean get() = AppStateUtils.isMutable(appMuteState.app.permissionState)

    override val name: String get() = appMuteState.app.name

    override val packageName: String get() = appMuteState.app.packageName

    override val type: AppType get() = appMuteState.app.type

    override val isMuted: Boolean get() = appMuteState.isMuted

    override fun hashCode(): Int =
        Objects.hash(
            name,
            packageName,
            type,
            canMutate,
            appMuteState.isMuted,
        )
    /**
     * Equal to any SingleTypeAppSettings with the same name, package, type, canMutate and mute
     * flag; the icon and the wrapped AppMuteState object are not compared, matching the fields
     * used in hashCode.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other === this -> true
            other !is SingleTypeAppSettings -> false
            else ->
                name == other.name &&
                    packageName == other.packageName &&
                    type == other.type &&
                    canMutate == other.canMutate &&
                    appMuteState.isMuted == other.isMuted
        }
}
