/*
 * Writes a notification action as the data map the watch reads, and builds it immutably. Builder
 * keeps one ActionProto and swaps it for a copy() on every setter, so build() just returns the
 * latest value. A value already returned is never changed by later setter calls. toDataMap turns
 * nested remote inputs and the watch intent into nested data maps through their own toDataMap.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap

/**
 * A notification action as the watch reads it: one data map in the notification's "actions" or
 * "wearableActions" list. The watch names the action by its intent id when it triggers it.
 */
data class ActionProto(
  val title: String? = null,
  val intentId: String? = null,
  val allowGeneratedReplies: Boolean = false,
  val remoteInputs: List<RemoteInputProto> = emptyList(),
  val hintDisplayActionInline: Boolean = false,
  val watchContentIntent: Boolean = false,
  val watchIntent: WatchIntentProto? = null,
) {
  fun toDataMap(): DataMap =
    DataMap().apply {
      // A null title or intent id leaves its key out of the map instead of writing a null.
      title?.let { putString("title", it) }
      intentId?.let { putString("intentId", it) }
      // The booleans are written every time, false included.
      putBoolean("allowGeneratedReplies", allowGeneratedReplies)
      // The list is always written, and it is empty when there are no inputs. putDataMapArrayList
      // takes an ArrayList, hence the copy.
      putDataMapArrayList("remoteInputs", ArrayList(remoteInputs.map { it.toDataMap() }))
      putBoolean("hintDisplayActionInline", hintDisplayActionInline)
      putBoolean("watchContentIntent", watchContentIntent)
      watchIntent?.let { putDataMap("watchIntent", it.toDataMap()) }
    }

  /**
   * It can start from an existing proto, so a builder can change a copy of a value that was
   * already built.
   */
  class Builder(private var proto: ActionProto = ActionProto()) {
    fun setTitle(value: String) = apply { proto = proto.copy(title = value) }
    fun setIntentId(value: String) = apply { proto = proto.copy(intentId = value) }
    fun setAllowGeneratedReplies(value: Boolean) = apply { proto = proto.copy(allowGeneratedReplies = value) }
    /**
     * This appends rather than replaces. Calls with [a] and then [b] leave [a, b].
     */
    fun addAllRemoteInputs(values: Iterable<RemoteInputProto>) =
      apply { proto = proto.copy(remoteInputs = proto.remoteInputs + values) }
    fun setHintDisplayActionInline(value: Boolean) = apply { proto = proto.copy(hintDisplayActionInline = value) }
    fun setWatchContentIntent(value: Boolean) = apply { proto = proto.copy(watchContentIntent = value) }
    fun setWatchIntent(value: WatchIntentProto) = apply { proto = proto.copy(watchIntent = value) }

    fun build(): ActionProto = proto
  }

  companion object {
    fun newBuilder(): Builder = Builder()
  }
}
