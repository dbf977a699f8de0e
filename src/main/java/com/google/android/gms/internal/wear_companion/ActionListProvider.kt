package com.google.android.gms.internal.wear_companion

import kotlin.reflect.KProperty1

/**
 * Supplies the MediaValue properties in a fixed order.
 */
internal object ActionListProvider : Function0<List<KProperty1<MediaValue, *>>> {
    override fun invoke(): List<KProperty1<MediaValue, *>> {
        // A new list is built on every call. A MediaValue property left out here never appears in
        // the result, so add new properties to this list.
        return listOf(
            MetadataProperty,
            ArtworkProperty,
            PlayingProperty,
            QueueIdProperty,
            TransportFlagsProperty,
            PackageInfoProperty,
            CustomActionsProperty,
            MediaQueueProperty,
            MediaThemeProperty,
            ControlsColorFromThemeProperty,
            ReserveSkipToPreviousSlotProperty,
            ReserveSkipToNextSlotProperty,
            VolumeProperty,
            SupportsAbsoluteVolumeProperty,
            WatchAppAutoLaunchEnabledProperty,
            WatchAppAutoLaunchExtraProperty,
            MediaSessionTokenProperty,
            WearMediaBundleProperty,
            PositionProperty,
            LastPositionUpdateTimeProperty,
            PlaybackSpeedProperty,
            ContentTimestampProperty,
            TimestampForDataItemToReuseProperty,
        )
    }
}
