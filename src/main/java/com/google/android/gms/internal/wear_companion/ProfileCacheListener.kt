package com.google.android.gms.internal.wear_companion

import esim.WatchProfile

/** Refreshes [cache] with the profiles of the watch [peerId] whenever the watch reports them. */
class ProfileCacheListener(
  private val cache: EsimProfileCacheManager,
  private val peerId: String,
) : (List<WatchProfile>) -> Unit {
  override fun invoke(profiles: List<WatchProfile>) = cache.refreshProfileCache(profiles, peerId)
}
