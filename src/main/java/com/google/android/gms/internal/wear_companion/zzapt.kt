/*
 * Holds a data item's uri, payload and assets with value equality. equals compares the payload
 * bytes by content through Arrays.equals rather than by array identity. hashCode combines the same
 * three parts, so equal items hash alike. toString reports only the payload size and asset count,
 * never the contents.
 */
package com.google.android.gms.internal.wear_companion

import android.net.Uri
import com.google.android.gms.wearable.Asset
import java.util.Arrays

class zzapt(uri: Uri, payload: ByteArray, assets: Map<String, Asset>) {
    private val zza: Uri = uri
    private val zzb: ByteArray = payload
    private val zzc: Map<String, Asset> = assets

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is zzapt) {
            return false
        }
        if (zza != other.zza || !Arrays.equals(zzb, other.zzb) || zzc != other.zzc) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over uri, payload content hash and asset map.
        return (zza.hashCode() * 31 + Arrays.hashCode(zzb)) * 31 + zzc.hashCode()
    }

    override fun toString(): String {
        val size = zzb.size
        val size2 = zzc.size
        return "DataItem(" + zza + ", " + size + " bytes, " + size2 + " assets)"
    }

    fun zza(): Uri {
        return zza
    }

    /**
     * Authority and path come straight from the stored uri and may be null.
     */
    fun zzb(): String? {
        return zza.authority
    }

    fun zzc(): String? {
        return zza.path
    }

    fun zzd(): Map<String, Asset> {
        return zzc
    }

    fun zze(): ByteArray {
        return zzb
    }
}
