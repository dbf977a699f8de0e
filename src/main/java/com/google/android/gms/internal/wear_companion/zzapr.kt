package com.google.android.gms.internal.wear_companion

import android.net.Uri

object zzapr {

    fun zza(node: String, path: String): Uri {
        return Uri.Builder().scheme("wear").authority(node).path(path).build()
    }

    fun zzb(pathPrefix: String): String {
        return "*/" + pathPrefix.removePrefix("/")
    }

    /**
     * "n1" and "/a" give "n1/a", and the leading slash is dropped so no double slash appears.
     */
    fun zzc(node: String, pathPrefix: String): String {
        return node + "/" + pathPrefix.removePrefix("/")
    }
}
