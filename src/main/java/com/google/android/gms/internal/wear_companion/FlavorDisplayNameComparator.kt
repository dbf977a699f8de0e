/*
 * Orders watch faces by display name, ignoring case, using the model's locale.
 */
package com.google.android.gms.internal.wear_companion

class FlavorDisplayNameComparator(
    private val model: WatchFacesModelImpl,
) : Comparator<WatchFace> {
    override fun compare(watchFace: WatchFace, watchFace2: WatchFace): Int {
        // Both names are lowercased before comparing, so "alpha" comes before "Beta". Names that
        // differ only in case compare as 0.
        return compareValues(
            watchFace.displayName.lowercase(model.locale),
            watchFace2.displayName.lowercase(model.locale),
        )
    }
}
