/*
 * Adapts CapabilityClient change callbacks into calls on a zzaoq, passing zzb the nodes taken from
 * each CapabilityInfo.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo

/**
 * Forwards [CapabilityClient] changed events to a [zzaoq] listener.
 */
class zzaop(
  @JvmField val zza: zzaoq,
) : CapabilityClient.OnCapabilityChangedListener {
  override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
    zza.zzb(CapabilityInfoNodes.nodesOf(capabilityInfo))
  }
}
