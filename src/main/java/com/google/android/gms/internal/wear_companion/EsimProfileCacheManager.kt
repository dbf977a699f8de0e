/*
 * Keeps a per-peer in-memory list of eSIM profiles, mirrors it into a DAO, and pushes snapshots to
 * callbacks registered for each peer. Each mutating call queues a CacheTask on one single-thread
 * executor, so tasks run in submit order. A task changes profileCacheMap first, then notifies
 * listeners, and writes the DAO last. Placeholder entries with a temp iccid stand for downloads
 * still in progress, and sendRequest replaces them once a real profile with a matching mcc/mnc
 * arrives. handleEvent and registerListener supply the communicator and configuration; until then
 * getProfile returns early and carrier lookups get null settings.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig
import com.google.android.libraries.wear.companion.esim.carrier.lookupRegistry
import com.google.common.collect.ImmutableList
import companion.ProfileInfo
import app.style.EsimConfiguration
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EsimProfileCacheManager constructor(
  private val esimProfileCacheDao: EsimProfileCacheDao,
  private val carrierConfig: CarrierConfig,
  private val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val deviceInfoMapStreamProvider: DeviceInfoMapStreamProvider
) : ProfileCacheApi {

  /**
   * Stays null until handleEvent runs; every use goes through a safe call, so nothing happens
   * without it.
   */
  private var esimCommunicator: EsimCommunicator? = null
  private var esimConfiguration: EsimConfiguration? = null
  /**
   * Per peer, holds the set of callbacks plus the single ProfileCacheListener subscribed to the
   * communicator. It is guarded by locking on the map itself, because updateProfile runs on the
   * caller's thread, not the executor.
   */
  private val pendingListeners =
    LinkedHashMap<String, Pair<LinkedHashSet<(List<ProfileInfo>) -> Unit>, ProfileCacheListener>>()

  private val coroutineScope = CoroutineScope(ioCoroutineDispatcher.dispatcher)
  /**
   * Read and written only inside executor tasks, so the single executor thread serializes access.
   * A peer's value may be null or absent until ensureProfileList runs.
   */
  private val profileCacheMap: MutableMap<String, MutableList<ProfileInfo>?> = LinkedHashMap()
  private val executor: Executor = Executors.newSingleThreadExecutor()

  /**
   * Finds the first cached profile whose mcc/mnc belongs to the same carrier configuration as [mccMnc]
   */
  private fun findMatchingProfile(mccMnc: String?, deviceName: String): ProfileInfo? {
    // A null mcc/mnc means no match is possible.
    val accountId = mccMnc ?: return null
    // The peer's device info supplies the carrierName that is passed as the registry key.
    val deviceInfo = deviceInfoMapStreamProvider.getDeviceInfoFlow().currentValue?.get(deviceName)
    val supportedEid = deviceInfo?.carrierName
    val carrierConfigsProvider = esimConfiguration?.carrierConfigsProvider
    val carrierConfigsOverrideEnabled = esimConfiguration?.isCarrierConfigsOverrideEnabled ?: false
    val configuration =
      lookupRegistry(
        supportedEid,
        carrierConfigsProvider,
        carrierConfigsOverrideEnabled
      )
    val carrierConfiguration = configuration.configs
    // Takes the excluded-carriers list of the first config that lists this mcc/mnc, or an empty
    // list otherwise. For example, if "A" is found in a config excluding ["A","B"] and
    // carrierConfig.mccMncs is ["C"], the search set becomes ["A","B","C"].
    val exclusions = carrierConfiguration
      .firstOrNull { it.getExcludedCarriers().contains(accountId) }
      ?.getExcludedCarriers().orEmpty()
    val iccids = carrierConfig.mccMncs
    val searchNames = exclusions.toMutableList()
    searchNames.addAll(iccids)

    // Returns the earliest cached profile, in list order, whose mcc/mnc is in the search set. It
    // returns null when the peer has no list.
    return profileCacheMap[deviceName]?.firstOrNull {
      searchNames.contains(it.mccMnc)
    }
  }

  // Download status 1 marks a downloaded profile.
  private fun ProfileCacheEntry.toProfileCache() = ProfileInfo(
    iccid,
    carrierId,
    carrierName,
    mccMnc,
    enabled,
    downloadStatus == 1
  )

  /**
   * When the peer has no list, this returns a new detached list, so removals on it never reach the
   * map.
   */
  private fun getProfileCacheList(deviceName: String): MutableList<ProfileInfo> {
    val cacheList = profileCacheMap[deviceName]
    return cacheList ?: ArrayList()
  }

  private fun notifyListeners(deviceName: String) {
    // The callbacks are copied under the lock so they run outside it while updateProfile may add
    // more.
    val listeners = synchronized(pendingListeners) { pendingListeners[deviceName]?.first?.toList() }
    listeners?.forEach {
      // Each callback gets its own immutable copy, or an empty list when the peer has no cache, so
      // no callback can change the cache.
      it.invoke(profileCacheMap[deviceName]?.let { list -> ImmutableList.copyOf(list) } ?: emptyList())
    }
  }

  /**
   * Later `profileCacheMap[peerId]?.` calls silently do nothing without this list, so tasks call
   * this before adding.
   */
  private fun ensureProfileList(deviceName: String) {
    if (profileCacheMap[deviceName] == null) {
      profileCacheMap[deviceName] = mutableListOf()
    }
  }

  /**
   * Does nothing without a communicator; otherwise it queues a full refresh with the profiles it
   * fetched.
   */
  override suspend fun getProfile(peerId: String) {
    val profiles = esimCommunicator?.getInstalledProfiles(peerId) ?: return
    refreshProfileCache(profiles, peerId)
  }

  /**
   * The first call for a peer creates its listener and subscribes once, asynchronously. Later
   * calls only add the callback, and the set ignores a callback that is already there. No snapshot
   * is sent now; the callback fires on the next notifyListeners.
   */
  override fun updateProfile(peerId: String, listener: (List<ProfileInfo>) -> Unit) {
    synchronized(pendingListeners) {
      if (pendingListeners[peerId] == null) {
        val eventListener = ProfileCacheListener(this, peerId)
        pendingListeners[peerId] = LinkedHashSet<(List<ProfileInfo>) -> Unit>() to eventListener
        coroutineScope.launch { esimCommunicator?.addProfileChangedListener(peerId, eventListener) }
      }
      pendingListeners[peerId]?.first?.add(listener)
    }
  }

  /**
   * Removes this peer's entries with download status 2 or 3 from memory and the DAO. Listeners are
   * notified only when at least one entry was removed.
   */
  override fun deleteProfile(peerId: String) {
    executor.execute(CacheTask("ClearPendingDownloadCache") {
      // Entries still waiting for a download
      val cleared = esimProfileCacheDao.getByPeerId(peerId)
        .filter { it.downloadStatus == 2 || it.downloadStatus == 3 }
      if (cleared.isNotEmpty()) {
        cleared.forEach {
          val profile = it.toProfileCache()
          val tag = EsimLogger.getTag()
          // Logs are split into pieces of at most 4064 minus the tag length; a 10-character tag
          // gives 4054-character pieces.
          if (Log.isLoggable(tag, Log.INFO)) {
            "Deleting temp profile cache for ODSA $it".chunked(4064 - tag.length).forEach { line ->
              Log.i(tag, line)
            }
          }
          // The in-memory entry is matched by equality with the ProfileInfo converted from the DAO
          // row.
          profileCacheMap[peerId]?.remove(profile)
          esimProfileCacheDao.deleteByIccid(it.iccid)
        }
        notifyListeners(peerId)
      }
    })
  }

  /**
   * Deletes the cached profile with this iccid from memory and the DAO. Listeners are notified
   * even when no profile matched.
   */
  override fun renameProfile(iccid: String, peerId: String) {
    executor.execute(
      CacheTask("DeleteProfileCache") {
        val id = iccid
        val profile = getProfileCacheList(peerId).firstOrNull { it.iccid == id }
        val tag = EsimLogger.getTag()
        if (Log.isLoggable(tag, Log.INFO)) {
          "Deleting profile cache $profile".chunked(4064 - tag.length).forEach { line ->
            Log.i(tag, line)
          }
        }
        if (profile != null) getProfileCacheList(peerId).remove(profile)
        notifyListeners(peerId)
        esimProfileCacheDao.deleteByIccid(id)
      }
    )
  }

  /**
   * Rebuilds the peer's list so that only the profile whose iccid equals the argument is enabled.
   * A null iccid disables them all.
   */
  override fun setProfileStatus(iccid: String?, peerId: String) {
    executor.execute(
      CacheTask("UpdateEnabledStatus") {
        val tag = EsimLogger.getTag()
        if (Log.isLoggable(tag, Log.INFO)) {
          "Updating iccid: $iccid profile enabled status".chunked(4064 - tag.length).forEach { line ->
            Log.i(tag, line)
          }
        }
        val newProfileStatus = getProfileCacheList(peerId).map { profileInfo ->
          ProfileInfo(
            profileInfo.iccid,
            profileInfo.carrierId,
            profileInfo.carrierName,
            profileInfo.mccMnc,
            profileInfo.iccid == iccid,
            profileInfo.downloaded
          )
        }
        // The old list is cleared and replaced; listeners hold their own copies, so this does not
        // affect them.
        profileCacheMap[peerId]?.clear()
        val updateList = ArrayList<ProfileInfo>()
        updateList.addAll(newProfileStatus)
        // This also creates the list when the peer had none.
        profileCacheMap[peerId] = updateList
        notifyListeners(peerId)
        // The DAO disables every profile and then enables one; a blank iccid leaves all of them
        // disabled.
        esimProfileCacheDao.disableAllProfiles(peerId)
        if (!iccid.isNullOrBlank()) {
          esimProfileCacheDao.enableProfile(iccid)
        }
      }
    )
  }

  /**
   * Records a successfully downloaded profile with status 1; a blank iccid is ignored entirely.
   */
  override fun sendRequest(esimProfile: DownloadedProfile, peerId: String) {
    executor.execute(
      CacheTask("SaveProfilesIntoCache") {
        if (esimProfile.iccid.isNotBlank()) {
          val profileCacheEntry = ProfileCacheEntry(
            esimProfile.iccid,
            esimProfile.carrierId,
            esimProfile.carrierName,
            esimProfile.mccMnc,
            esimProfile.enabled,
            1,
            peerId
          )
          val newProfile = profileCacheEntry.toProfileCache()

          ensureProfileList(peerId)
          // A matching entry that is not yet downloaded is treated as this download's placeholder
          // and dropped.
          val mostLikelyTempProfile = findMatchingProfile(esimProfile.mccMnc, peerId)
          if (mostLikelyTempProfile != null && !mostLikelyTempProfile.downloaded) {
            val tag = EsimLogger.getTag()
            if (Log.isLoggable(tag, Log.INFO)) {
              "Deleting temp profile cache for ODSA $mostLikelyTempProfile".chunked(4064 - tag.length).forEach { line ->
                Log.i(tag, line)
              }
            }
            profileCacheMap[peerId]?.remove(mostLikelyTempProfile)
          }

          // An entry with the same iccid is kept instead of duplicated, but the DAO insert below
          // still runs.
          val existingProfile =
            profileCacheMap[peerId]?.firstOrNull { it.iccid == esimProfile.iccid }

          if (existingProfile == null) {
            val tag = EsimLogger.getTag()
            if (Log.isLoggable(tag, Log.INFO)) {
              "Saving profile cache from download success response $newProfile".chunked(4064 - tag.length).forEach { line ->
                Log.i(tag, line)
              }
            }
            profileCacheMap[peerId]?.add(newProfile)
          }
          notifyListeners(peerId)

          esimProfileCacheDao.insert(profileCacheEntry)
          // The placeholder row is deleted only when its iccid differs from the new one; otherwise
          // the row just inserted would be deleted.
          mostLikelyTempProfile?.takeIf { !it.downloaded && it.iccid != esimProfile.iccid }
            ?.apply { esimProfileCacheDao.deleteByIccid(iccid) }
        }
      }
    )
  }

  override fun handleEvent(esimCommunicator: EsimCommunicator) {
    this.esimCommunicator = esimCommunicator
  }

  override fun registerListener(esimConfiguration: EsimConfiguration) {
    this.esimConfiguration = esimConfiguration
  }

  /**
   * Replaces the peer's list with its status-2 DAO entries followed by the given profiles, then
   * rewrites the DAO. Example: the DAO holds one status-2 placeholder and one status-3 entry, and
   * the profiles are [P1,P2]. Memory becomes [placeholder,P1,P2], and the DAO ends with P1, P2 and
   * the placeholder; the status-3 entry is dropped.
   */
  override fun refreshProfileCache(esimProfiles: List<ProfileInfo>, peerId: String) {
    executor.execute(
      CacheTask("RefreshProfileCache") {
        // Clears only this peer's list.
        profileCacheMap.remove(peerId)
        ensureProfileList(peerId)
        // Entries with download status 2 are pending downloads
        val oldPendingCache =
          esimProfileCacheDao.getByPeerId(peerId)
            .filter { it.downloadStatus == 2 }
            .toMutableList()

        // Every incoming profile is stored as status 1, whatever its downloaded flag says.
        val esimProfileCacheList = esimProfiles.map {
          ProfileCacheEntry(
            it.iccid,
            it.carrierId,
            it.carrierName,
            it.mccMnc,
            it.enabled,
            1,
            peerId
          )
        }
        val profileCache = oldPendingCache.map { it.toProfileCache() }

        val tag = EsimLogger.getTag()
        if (Log.isLoggable(tag, Log.INFO)) {
          ("Refreshing profile cache with pending download item size " + profileCache.size)
            .chunked(4064 - tag.length).forEach { line ->
              Log.i(tag, line)
            }
        }
        profileCacheMap[peerId]?.addAll(profileCache)
        profileCacheMap[peerId]?.addAll(esimProfiles)
        notifyListeners(peerId)

        // All of the peer's rows are deleted before reinserting, so pending rows survive only
        // through oldPendingCache.
        esimProfileCacheDao.deleteByPeerId(peerId)
        esimProfileCacheList.forEach {
          esimProfileCacheDao.insert(it)
        }

        // Put the pending download entries back into the dao
        oldPendingCache.forEach {
          esimProfileCacheDao.insert(it)
        }
      }
    )
  }

  /**
   * Saves a pending download operation into cache
   */
  override fun savePendingDownloadIntoCache(peerId: String, downloadStatus: Int) {
    executor.execute(
      CacheTask("SavePendingDownloadIntoCache") {
        // Without any carrier mcc/mnc, no placeholder is saved.
        val mccMnc = carrierConfig.mccMncs.firstOrNull() ?: return@CacheTask
        // The temp iccid depends only on carrierId, so each carrier has at most one placeholder
        // per peer.
        val tempIccid = String.format("temp_iccid_%s", carrierConfig.carrierId)
        val carrierId = carrierConfig.carrierId
        val carrierName = carrierConfig.carrierName
        val profileCacheEntry = ProfileCacheEntry(
          tempIccid,
          carrierId,
          carrierName,
          mccMnc,
          false,
          downloadStatus,
          peerId
        )
        val newProfileCache = profileCacheEntry.toProfileCache()

        ensureProfileList(peerId)
        val existingProfile = findMatchingProfile(profileCacheEntry.mccMnc, peerId)

        // Skips the save when a profile with a matching mcc/mnc is already downloaded.
        val isDownloadedAlready = existingProfile?.downloaded ?: false
        // Skips the save when this placeholder is already pending and the new status is also 2.
        // Any other status replaces it; for example, status 3 replaces a pending status-2
        // placeholder.
        val isDownloadingAlready = profileCacheMap[peerId]?.any { it.iccid == profileCacheEntry.iccid && !it.downloaded } == true && downloadStatus == 2

        if (!isDownloadedAlready && !isDownloadingAlready) {
          // An existing placeholder with the same temp iccid is swapped for the new one rather
          // than added again.
          val anyExistingProfile = profileCacheMap[peerId]?.firstOrNull { it.iccid == newProfileCache.iccid }
          if (anyExistingProfile == null) {
            profileCacheMap[peerId]?.add(newProfileCache)
            coroutineScope.launch {
              // The event is sent only when a new placeholder is added, not when one is replaced.
              // Keyed by the phone subscription the download is for ("-1" when none is matched).
              val primaryIccid = carrierConfig.primaryIccid as? String ?: "-1"
              nonPrimaryIccidsEventChannelProvider.getEventChannel().send(mapOf(primaryIccid to setOf(newProfileCache.iccid)))
            }
          } else {
            val tag = EsimLogger.getTag()
            if (Log.isLoggable(tag, Log.INFO)) {
              "Updating a temp profile cache from $anyExistingProfile to $newProfileCache".chunked(4064 - tag.length).forEach { line ->
                Log.i(tag, line)
              }
            }
            profileCacheMap[peerId]?.remove(anyExistingProfile)
            profileCacheMap[peerId]?.add(newProfileCache)
          }
          notifyListeners(peerId)

          // The DAO row is written on both the add path and the replace path.
          esimProfileCacheDao.insert(profileCacheEntry)
        } else {
          val tag = EsimLogger.getTag()
          if (Log.isLoggable(tag, Log.INFO)) {
            "Skipping saving pending download cache with $downloadStatus because profile downloading already $isDownloadingAlready , profile downloaded already $isDownloadedAlready"
              .chunked(4064 - tag.length).forEach { line ->
                Log.i(tag, line)
              }
          }
        }
      }
    )
  }

  companion object
}
