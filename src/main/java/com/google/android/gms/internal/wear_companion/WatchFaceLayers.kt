/*
 * Holds one shared SettingsRequest for the base, complications and complications-overlay layers,
 * built once and reused by every caller.
 */
package com.google.android.gms.internal.wear_companion

internal object WatchFaceLayers {

    @JvmStatic
    val layers = SettingsRequest.newBuilder()
        .addAllLayers(
            listOf(
                WatchFaceLayer.WATCH_FACE_LAYER_BASE,
                WatchFaceLayer.WATCH_FACE_LAYER_COMPLICATIONS,
                WatchFaceLayer.WATCH_FACE_LAYER_COMPLICATIONS_OVERLAY,
            )
        )
        .build() as SettingsRequest

}
