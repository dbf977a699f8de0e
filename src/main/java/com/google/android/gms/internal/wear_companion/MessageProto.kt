/*
 * Holds one conversation message as an immutable value and writes it as a data map. Builder starts
 * from an empty or given value and replaces it with a modified copy on each setter. toDataMap
 * always writes the timestamp but writes the other fields only when set.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataMap

/**
 * A message of a conversation notification as the watch reads it: one data map in the
 * notification's "messages" list, each set field under its own name.
 */
data class MessageProto(
  val id: String? = null,
  val textHtml: String? = null,
  val textRaw: String? = null,
  val senderKey: String? = null,
  val senderHtml: String? = null,
  val senderRaw: String? = null,
  val timestamp: Long = 0,
  val senderAvatar: Asset? = null,
  val dataMimeType: String? = null,
  val dataAsset: Asset? = null,
) {
  fun toDataMap(): DataMap =
    DataMap().apply {
      // The timestamp is written even at its default of 0, so every map carries it.
      putLong("timestamp", timestamp)
      // Null strings are skipped, not stored: with only id "a" and textRaw "b" set, the map holds
      // just timestamp 0, id and textRaw.
      mapOf(
          "id" to id, "textHtml" to textHtml, "textRaw" to textRaw, "senderKey" to senderKey,
          "senderHtml" to senderHtml, "senderRaw" to senderRaw, "dataMimeType" to dataMimeType,
        )
        .forEach { (key, value) -> value?.let { putString(key, it) } }
      // Assets follow the same rule, so an absent avatar or attachment leaves no key.
      senderAvatar?.let { putAsset("senderAvatar", it) }
      dataAsset?.let { putAsset("dataAsset", it) }
    }

  /**
   * Each setter swaps in a copy of the held value, so a value already built is never changed by
   * later calls.
   */
  class Builder(private var proto: MessageProto = MessageProto()) {
    fun setId(value: String) = apply { proto = proto.copy(id = value) }
    fun setTextHtml(value: String) = apply { proto = proto.copy(textHtml = value) }
    fun setTextRaw(value: String) = apply { proto = proto.copy(textRaw = value) }
    fun setSenderKey(value: String) = apply { proto = proto.copy(senderKey = value) }
    fun setSenderHtml(value: String) = apply { proto = proto.copy(senderHtml = value) }
    fun setSenderRaw(value: String) = apply { proto = proto.copy(senderRaw = value) }
    fun setTimestamp(value: Long) = apply { proto = proto.copy(timestamp = value) }
    /**
     * This setter and setDataAsset take null, which clears a value set earlier; the string setters
     * cannot clear theirs.
     */
    fun setSenderAvatar(value: Asset?) = apply { proto = proto.copy(senderAvatar = value) }
    fun setDataMimeType(value: String) = apply { proto = proto.copy(dataMimeType = value) }
    fun setDataAsset(value: Asset?) = apply { proto = proto.copy(dataAsset = value) }

    /**
     * Returns the held value itself, so calling build twice with no setter in between gives the
     * same instance.
     */
    fun build(): MessageProto = proto
  }

  companion object {
    fun newBuilder(): Builder = Builder()
  }
}
