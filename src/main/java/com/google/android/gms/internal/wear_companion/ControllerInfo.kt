/*
 * Bundles one media controller snapshot: items, extras, metadata, playback state and a required
 * volume.
 */
package com.google.android.gms.internal.wear_companion

import android.media.MediaMetadata
import android.os.Bundle

internal data class ControllerInfo(
    val items: List<*>?,
    val extras: Bundle?,
    val metadata: MediaMetadata?,
    val playbackStateInfo: PlaybackStateInfo?,
    val volume: MediaVolume,
)
