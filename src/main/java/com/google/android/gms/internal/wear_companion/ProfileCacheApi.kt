package com.google.android.gms.internal.wear_companion

import esim.ProfileInfo

/**
 * The phone's cache of the eSIM profiles each watch holds, so that they show before the watch
 * answers; it also keeps downloads still in progress.
 */
interface ProfileCacheApi {
  /** Fetches the installed profiles of [peerId] from the watch and refreshes the cache with them. */
  suspend fun getProfile(peerId: String)

  /** Calls [listener] with the cached profiles of [peerId] whenever they change. */
  fun updateProfile(peerId: String, listener: (List<ProfileInfo>) -> Unit)

  /** Replaces the cached profiles of [peerId] with [esimProfiles]. */
  fun refreshProfileCache(esimProfiles: List<ProfileInfo>, peerId: String)

  /** Drops the downloads of [peerId] still in progress. */
  fun deleteProfile(peerId: String)

  /** Marks the pending download of [peerId] as installed under [iccid]. */
  fun setProfileStatus(iccid: String?, peerId: String)
}
