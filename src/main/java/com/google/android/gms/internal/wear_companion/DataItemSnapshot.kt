package com.google.android.gms.internal.wear_companion

import android.net.Uri

/**
 * A copy of a data item that outlives the buffer it was read from: its uri ([id]), its payload
 * and its assets by key.
 */
class DataItemSnapshot(val id: Uri, val data: ByteArray, val assets: Map<String, AssetSource>) {
    val path: String?
        get() = id.path
}
