/*
 * Adapts a profile-list callback into a refreshProfileCache call on the given manager, always
 * passing the ICCID fixed at construction.
 */
package com.google.android.gms.internal.wear_companion

internal class ProfileListConsumer(
    private val manager: EsimProfileCacheManagerImpl,
    private val iccid: String
) : (List<EsimProfileCache>) -> Unit {
  override fun invoke(profiles: List<EsimProfileCache>) {
    manager.refreshProfileCache(profiles, iccid)
  }
}
