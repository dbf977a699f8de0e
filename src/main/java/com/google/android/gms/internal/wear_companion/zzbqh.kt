package com.google.android.gms.internal.wear_companion

internal class zzbqh(private val owner: PacketChannelConnection) {
  // A disconnect is only reported while the owner still counts as connected.
  fun zza(errorType: zzbpt) {
    // Errors other than DISCONNECTED are always reported, connected or not.
    if (owner.zzj() || errorType != zzbpt.DISCONNECTED) {
      PacketChannelConnection.zzh(owner, "streamError- $errorType")
    }
  }
}
