package com.google.android.gms.internal.wear_companion

import app.style.EsimConfiguration
import esim.WatchProfile

/**
 * The phone's cache of the eSIM profiles each watch holds, so that they show before the watch
 * answers; it also keeps downloads still in progress.
 */
interface ProfileCacheApi {
  /** Fetches the installed profiles of [peerId] from the watch and refreshes the cache with them. */
  suspend fun getProfile(peerId: String)

  /** Calls [listener] with the cached profiles of [peerId] whenever they change. */
  fun updateProfile(peerId: String, listener: (List<WatchProfile>) -> Unit)

  /** Replaces the cached profiles of [peerId] with [esimProfiles], keeping its pending downloads. */
  fun refreshProfileCache(esimProfiles: List<WatchProfile>, peerId: String)

  /** Drops the downloads of [peerId] still in progress. */
  fun deleteProfile(peerId: String)

  /** Drops the profile [iccid] of [peerId]. */
  fun renameProfile(iccid: String, peerId: String)

  /** Makes [iccid] the one enabled profile of [peerId] (none when null). */
  fun setProfileStatus(iccid: String?, peerId: String)

  /** A download in progress for the carrier on [peerId], with its download status. */
  fun setProfileStatus(peerId: String, downloadStatus: Int) = savePendingDownloadIntoCache(peerId, downloadStatus)

  /** Caches the profile the watch [peerId] has just downloaded, in place of its pending download. */
  fun sendRequest(esimProfile: DownloadedProfile, peerId: String)

  /** The communicator the cache fetches and follows the watches' profiles through. */
  fun handleEvent(esimCommunicator: EsimCommunicator)

  /** The eSIM configuration whose carrier table the cache matches profiles with. */
  fun registerListener(esimConfiguration: EsimConfiguration)

  fun savePendingDownloadIntoCache(peerId: String, downloadStatus: Int)
}
