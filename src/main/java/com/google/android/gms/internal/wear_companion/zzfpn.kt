/*
 * Builds data paths: the fixed zzacy.zza path, and the zzacy.zzb path with the peer ID appended,
 * so "abc" gives "<zzb path>/abc".
 */
package com.google.android.gms.internal.wear_companion

class zzfpn private constructor() {
  companion object {
    fun zza(instance: zzfpn): String = zzacy.zza.path
  }

  fun zzb(peerId: String) = "${zzacy.zzb.path}/$peerId"
}
