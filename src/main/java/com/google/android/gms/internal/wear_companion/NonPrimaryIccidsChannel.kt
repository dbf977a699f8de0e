/*
 * Keeps a map from a target subscription id to the set of other ICCIDs tied to it, and publishes a
 * snapshot after each change. saveProfiles replaces one target's entry from activation data, and
 * removeProfiles trims every entry to the ICCIDs it is given. Both methods drop entries that end
 * up empty. Snapshots go through a conflated channel returned by getProfileFlow, so a slow reader
 * sees only the latest map.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.channels.Channel

class NonPrimaryIccidsChannel : NonPrimaryIccidsEventChannelProvider {
  /**
   * CONFLATED keeps only the newest unread value, so send never suspends and an unread snapshot is
   * overwritten by the next one.
   */
  private val versionFlow = Channel<Map<String, Set<String>>>(Channel.CONFLATED)
  private val publicVersionFlow: Channel<Map<String, Set<String>>> = versionFlow
  /** CONFLATED as well: a reader gets the newest web page step event. */
  private val webStepEvents = Channel<Any>(Channel.CONFLATED)
  override fun getChannel(): Channel<Any> = webStepEvents
  /**
   * Changed only by saveProfiles and removeProfiles, and published only as copies.
   */
  private val nonPrimaryIccidMap = mutableMapOf<String, Set<String>>()
  /** Update non primary iccid map when profiles are fetched. */
  override suspend fun saveProfiles(
    profiles: List<Any?>,
    targetSubscriptionId: String,
    activeSubscriptionInfoList: List<ProfileActivationData>
  ) {
    val tag = LogTag.getOdsaTag()
    // On user builds the message is written only when DEBUG is loggable for the tag; otherwise
    // INFO must be loggable.
    if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
      StringBuilder().append("Updating NonPrimaryIccidsChannel Map: ").append(nonPrimaryIccidMap)
        .append(" with targetSubscriptionId: ").append(targetSubscriptionId)
        .append(", activeSubscriptionInfoList: ").append(profiles).toString()
        .chunked(4064 - tag.length)
        .forEach { str -> Log.d(tag, str) }
    }
    // Drops profiles that are both DEACTIVATED and NO_REUSE. For example, three profiles, one of
    // them deactivated with NO_REUSE, leave a set of two ICCIDs. Duplicate ICCIDs collapse in the
    // set.
    nonPrimaryIccidMap[targetSubscriptionId] =
      activeSubscriptionInfoList.filter {
        !(it.serviceState == ServiceState.DEACTIVATED &&
                it.subscribeStatus == SubscribeStatus.NO_REUSE)
      }
        .map { it.iccid }
        .toSet()
    // Removes the key only when its value equals the empty set, so a target with no remaining
    // ICCIDs disappears instead of mapping to {}.
    nonPrimaryIccidMap.remove(targetSubscriptionId, emptySet())
    versionFlow.send(
      // Send an immutable copy of the map.
      nonPrimaryIccidMap.toMap()
    )
    val updatedTag = LogTag.getOdsaTag()
    if (if (LogFlags.isUserBuild()) Log.isLoggable(updatedTag, Log.DEBUG) else Log.isLoggable(updatedTag, Log.INFO)) {
      StringBuilder().append("Updated NonPrimaryIccidsChannel: ").append(nonPrimaryIccidMap)
        .toString()
        .chunked(4064 - updatedTag.length)
        .forEach { str -> Log.d(updatedTag, str) }
    }
  }

  /** Update non primary iccid map when profiles are deleted. */
  override suspend fun removeProfiles(iccids: Set<String>) {
    val tag = LogTag.getOdsaTag()
    if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
      StringBuilder()
        .append(
          "Watch installed profile refreshed with iccids: $iccids. Updating current nonPrimaryIccidMap:"
        )
        .append(nonPrimaryIccidMap)
        .toString()
        .chunked(4064 - tag.length)
        .forEach { str -> Log.d(tag, str) }
    }
    val iterator = nonPrimaryIccidMap.entries.iterator()
    // Goes through the iterator so entries can be removed during the loop without a
    // ConcurrentModificationException.
    while (iterator.hasNext()) {
      val entry = iterator.next()
      // Keeps only the ICCIDs found in the given set. For example, {sub1: {A, B}} with iccids {B}
      // becomes {sub1: {B}}, and with iccids {} the entry is removed just below.
      entry.setValue(entry.value.filter { iccid -> iccids.contains(iccid) }.toSet())
      if (entry.value == emptySet<String>()) {
        iterator.remove()
      }
    }
    versionFlow.send(
      // Send an immutable copy of the map.
      nonPrimaryIccidMap.toMap()
    )
    val updatedTag = LogTag.getOdsaTag()
    if (if (LogFlags.isUserBuild()) Log.isLoggable(updatedTag, Log.DEBUG) else Log.isLoggable(updatedTag, Log.INFO)) {
      StringBuilder().append("Updated NonPrimaryIccidsChannel map to ").append(nonPrimaryIccidMap)
        .toString()
        .chunked(4064 - updatedTag.length)
        .forEach { str -> Log.d(updatedTag, str) }
    }
  }

  /** Return non primary iccid map channel. */
  override fun getProfileFlow(): Channel<Map<String, Set<String>>> {
    return publicVersionFlow
  }
}
