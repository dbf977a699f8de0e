package com.google.android.gms.internal.wear_companion

import app.mute.MultiTypeAppSettings
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import drawable.RecyclableDrawable
import java.util.Objects

/**
 * [AppSettings] of an app whose notification types are grouped by package name and work profile.
 *
 * The [types] property provides a set of all notification types this app handles.
 */
internal class CrossDeviceAppMuteState(
    override val name: String,
    override val canMutate: Boolean,
    override val isMuted: Boolean,
    override val packageName: String,
    override val types: Set<AppType>,
    override val inSync: Boolean,
    val icon: RecyclableDrawable
) : MultiTypeAppSettings {
    /**
     * Any MultiTypeAppSettings with the same fields is equal, not only this class. The icon is
     * ignored.
     */
    override fun equals(other: Any?) =
        this === other || (
            other is MultiTypeAppSettings &&
                name == other.name &&
                canMutate == other.canMutate &&
                isMuted == other.isMuted &&
                packageName == other.packageName &&
                types == other.types &&
                inSync == other.inSync
        )
    /**
     * Hashes exactly the fields equals compares, so equal objects hash alike.
     */
    override fun hashCode() = Objects.hash(name, canMutate, isMuted, packageName, types, inSync)
    /**
     * The icon is left out, matching equals.
     */
    override fun toString(): String =
        "CrossDeviceAppMuteState(" +
            "name = $name, " +
            "canMutate = $canMutate, " +
            "isMuted = $isMuted, " +
            "packageName = $packageName, " +
            "types = $types, " +
            "inSync = $inSync)"
}
