/*
 * Immutable notification content, serialized into a Wearable DataMap whose bytes become the data
 * item payload. Edits never mutate an instance: the Builder keeps one current proto and swaps it
 * for a `copy` on each setter. `build` hands that proto back, and `toBuilder` starts a new Builder
 * from an existing one. `fillDataMap` writes the primitive fields every time, writes the nullable
 * fields only when they are present, and writes the three lists as arrays of nested data maps;
 * `toByteArray` serializes the result.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataMap

/**
 * The notification's content as the watch reads it from the notification's data item: each set
 * field is written to the item's data map under its own name, unset fields are left out.
 */
data class NotificationProto(
  val id: Int = 0,
  val whenTimeMillis: Long = 0,
  val postTimeMillis: Long = 0,
  val dismissable: Boolean = false,
  val appName: String? = null,
  val groupKey: String? = null,
  val groupSummary: Boolean = false,
  val color: Int = 0,
  val hasContentIntent: Boolean = false,
  val contentIntentId: String? = null,
  val flags: Int = 0,
  val userId: Int = 0,
  val group: String? = null,
  val shouldOnlyAlertOnce: Boolean = false,
  val workProfile: Boolean = false,
  val emergency: Boolean = false,
  val smallIconVectorDrawable: Boolean = false,
  val importance: Int? = null,
  val groupAlertBehavior: Int? = null,
  val bridgeTag: String? = null,
  val category: String? = null,
  val titleHtml: String? = null,
  val titleRaw: String? = null,
  val subTextHtml: String? = null,
  val subTextRaw: String? = null,
  val bodyHtml: String? = null,
  val bodyRaw: String? = null,
  val appIconAsset: Asset? = null,
  val smallIconAsset: Asset? = null,
  val largeIconAsset: Asset? = null,
  val bigPictureAsset: Asset? = null,
  val bigTitleHtml: String? = null,
  val bigTitleRaw: String? = null,
  val bigTextHtml: String? = null,
  val bigTextRaw: String? = null,
  val summaryHtml: String? = null,
  val summaryRaw: String? = null,
  val conversationTitleHtml: String? = null,
  val conversationTitleRaw: String? = null,
  val deviceUserHtml: String? = null,
  val deviceUserRaw: String? = null,
  val deviceUserKey: String? = null,
  val deviceUserAvatar: Asset? = null,
  val isGroupConversation: Boolean = false,
  val timestamp: Long? = null,
  val revision: Long? = null,
  val shouldAutoStream: Boolean = true,
  val textsHtml: String? = null,
  val textsRaw: String? = null,
  val actions: List<ActionProto> = emptyList(),
  val wearableActions: List<ActionProto> = emptyList(),
  val messages: List<MessageProto> = emptyList(),
) {
  // The new Builder starts from this instance, and later setter calls on it produce copies, so
  // this proto itself never changes.
  fun toBuilder(): Builder = Builder(this)

  /** The data map's bytes: equal for notifications whose set fields are equal. */
  fun toByteArray(): ByteArray = DataMap().also(::fillDataMap).toByteArray()

  // Puts keys into the given map without clearing it first, so a key this method skips (a null
  // field) keeps whatever value the map already held under that name.
  fun fillDataMap(dataMap: DataMap) {
    // Non-null primitives are written even at their defaults, so the reader always finds these
    // keys; for example, id 0 is still stored as "id" = 0.
    dataMap.putInt("id", id)
    dataMap.putLong("whenTimeMillis", whenTimeMillis)
    dataMap.putLong("postTimeMillis", postTimeMillis)
    dataMap.putBoolean("dismissable", dismissable)
    dataMap.putBoolean("groupSummary", groupSummary)
    dataMap.putInt("color", color)
    dataMap.putBoolean("hasContentIntent", hasContentIntent)
    dataMap.putInt("flags", flags)
    dataMap.putInt("userId", userId)
    dataMap.putBoolean("shouldOnlyAlertOnce", shouldOnlyAlertOnce)
    dataMap.putBoolean("workProfile", workProfile)
    dataMap.putBoolean("emergency", emergency)
    dataMap.putBoolean("smallIconVectorDrawable", smallIconVectorDrawable)
    // shouldAutoStream defaults to true, so it is written as true unless a caller built the proto
    // with false; the key comes from the companion constant.
    dataMap.putBoolean(SHOULD_AUTO_STREAM, shouldAutoStream)
    // Nullable scalars add a key only when set, so a reader can tell them apart from zero:
    // importance null leaves no "importance" key, while importance 0 stores "importance" = 0.
    contentIntentId?.let { dataMap.putString("contentIntentId", it) }
    dataMap.putBoolean("isGroupConversation", isGroupConversation)
    importance?.let { dataMap.putInt("importance", it) }
    groupAlertBehavior?.let { dataMap.putInt("groupAlertBehavior", it) }
    timestamp?.let { dataMap.putLong("timestamp", it) }
    revision?.let { dataMap.putLong("revision", it) }
    // Each string field is paired with its key, and null values are skipped, so an unset title
    // adds neither "titleHtml" nor "titleRaw".
    mapOf(
        "appName" to appName, "groupKey" to groupKey, "group" to group, "bridgeTag" to bridgeTag,
        "category" to category, "titleHtml" to titleHtml, "titleRaw" to titleRaw,
        "subTextHtml" to subTextHtml, "subTextRaw" to subTextRaw, "bodyHtml" to bodyHtml,
        "bodyRaw" to bodyRaw,
        "bigTitleHtml" to bigTitleHtml,
        "bigTitleRaw" to bigTitleRaw,
        "bigTextHtml" to bigTextHtml,
        "bigTextRaw" to bigTextRaw,
        "summaryHtml" to summaryHtml,
        "summaryRaw" to summaryRaw,
        "conversationTitleHtml" to conversationTitleHtml,
        "conversationTitleRaw" to conversationTitleRaw,
        "deviceUserHtml" to deviceUserHtml,
        "deviceUserRaw" to deviceUserRaw,
        "deviceUserKey" to deviceUserKey,
        "textsHtml" to textsHtml,
        "textsRaw" to textsRaw,
      )
      .forEach { (key, value) -> value?.let { dataMap.putString(key, it) } }
    // Assets follow the same rule as strings: only non-null assets are put, each under its own
    // key.
    mapOf(
        "appIconAsset" to appIconAsset, "smallIconAsset" to smallIconAsset,
        "largeIconAsset" to largeIconAsset, "bigPictureAsset" to bigPictureAsset, "deviceUserAvatar" to deviceUserAvatar,
      )
      .forEach { (key, value) -> value?.let { dataMap.putAsset(key, it) } }
    // Actions and messages go in as lists of nested data maps, in the order they were added.
    dataMap.putDataMapArrayList("actions", ArrayList(actions.map { it.toDataMap() }))
    // All three lists are written even when empty, in which case the key holds an empty list;
    // `ArrayList(...)` is needed because putDataMapArrayList takes an ArrayList.
    dataMap.putDataMapArrayList("wearableActions", ArrayList(wearableActions.map { it.toDataMap() }))
    dataMap.putDataMapArrayList("messages", ArrayList(messages.map { it.toDataMap() }))
  }

  // Holds the proto being built in a single mutable field; every setter replaces it with a copy
  // and returns this Builder through `apply`, so calls can be chained.
  class Builder(private var proto: NotificationProto = NotificationProto()) {

    /**
     * Each setter changes one field and leaves all the other fields as they were in the current
     * proto.
     */
    fun setId(value: Int) = apply { proto = proto.copy(id = value) }
    fun setWhenTimeMillis(value: Long) = apply { proto = proto.copy(whenTimeMillis = value) }
    fun setPostTimeMillis(value: Long) = apply { proto = proto.copy(postTimeMillis = value) }
    fun setDismissable(value: Boolean) = apply { proto = proto.copy(dismissable = value) }
    fun setAppName(value: String?) = apply { proto = proto.copy(appName = value) }
    fun setGroupKey(value: String?) = apply { proto = proto.copy(groupKey = value) }
    fun setGroupSummary(value: Boolean) = apply { proto = proto.copy(groupSummary = value) }
    fun setColor(value: Int) = apply { proto = proto.copy(color = value) }
    fun setHasContentIntent(value: Boolean) = apply { proto = proto.copy(hasContentIntent = value) }
    /**
     * Setters that take a non-null String can only set a value, not clear one; of the string
     * setters, only setAppName, setGroupKey and setGroup accept null.
     */
    fun setContentIntentId(value: String) = apply { proto = proto.copy(contentIntentId = value) }
    fun setFlags(value: Int) = apply { proto = proto.copy(flags = value) }
    fun setUserId(value: Int) = apply { proto = proto.copy(userId = value) }
    fun setGroup(value: String?) = apply { proto = proto.copy(group = value) }
    fun setShouldOnlyAlertOnce(value: Boolean) = apply { proto = proto.copy(shouldOnlyAlertOnce = value) }
    fun setWorkProfile(value: Boolean) = apply { proto = proto.copy(workProfile = value) }
    fun setEmergency(value: Boolean) = apply { proto = proto.copy(emergency = value) }
    fun setSmallIconVectorDrawable(value: Boolean) = apply { proto = proto.copy(smallIconVectorDrawable = value) }
    /**
     * Once set, importance is non-null and is always written; this Builder has no way to clear it
     * back to null.
     */
    fun setImportance(value: Int) = apply { proto = proto.copy(importance = value) }
    fun setGroupAlertBehavior(value: Int) = apply { proto = proto.copy(groupAlertBehavior = value) }
    fun setBridgeTag(value: String) = apply { proto = proto.copy(bridgeTag = value) }
    fun setCategory(value: String) = apply { proto = proto.copy(category = value) }
    fun setTitleHtml(value: String) = apply { proto = proto.copy(titleHtml = value) }
    fun setTitleRaw(value: String) = apply { proto = proto.copy(titleRaw = value) }
    fun setSubTextHtml(value: String) = apply { proto = proto.copy(subTextHtml = value) }
    fun setSubTextRaw(value: String) = apply { proto = proto.copy(subTextRaw = value) }
    fun setBodyHtml(value: String) = apply { proto = proto.copy(bodyHtml = value) }
    fun setBodyRaw(value: String) = apply { proto = proto.copy(bodyRaw = value) }
    fun setAppIconAsset(value: Asset?) = apply { proto = proto.copy(appIconAsset = value) }
    fun setSmallIconAsset(value: Asset?) = apply { proto = proto.copy(smallIconAsset = value) }
    fun setLargeIconAsset(value: Asset?) = apply { proto = proto.copy(largeIconAsset = value) }
    fun setBigPictureAsset(value: Asset?) = apply { proto = proto.copy(bigPictureAsset = value) }
    fun setBigTitleHtml(value: String) = apply { proto = proto.copy(bigTitleHtml = value) }
    fun setBigTitleRaw(value: String) = apply { proto = proto.copy(bigTitleRaw = value) }
    fun setBigTextHtml(value: String) = apply { proto = proto.copy(bigTextHtml = value) }
    fun setBigTextRaw(value: String) = apply { proto = proto.copy(bigTextRaw = value) }
    fun setSummaryHtml(value: String) = apply { proto = proto.copy(summaryHtml = value) }
    fun setSummaryRaw(value: String) = apply { proto = proto.copy(summaryRaw = value) }
    fun setConversationTitleHtml(value: String) = apply { proto = proto.copy(conversationTitleHtml = value) }
    fun setConversationTitleRaw(value: String) = apply { proto = proto.copy(conversationTitleRaw = value) }
    fun setDeviceUserHtml(value: String) = apply { proto = proto.copy(deviceUserHtml = value) }
    fun setDeviceUserRaw(value: String) = apply { proto = proto.copy(deviceUserRaw = value) }
    fun setDeviceUserKey(value: String) = apply { proto = proto.copy(deviceUserKey = value) }
    fun setDeviceUserAvatar(value: Asset?) = apply { proto = proto.copy(deviceUserAvatar = value) }
    fun setIsGroupConversation(value: Boolean) = apply { proto = proto.copy(isGroupConversation = value) }

    fun setTextsHtml(value: String) = apply { proto = proto.copy(textsHtml = value) }
    fun setTextsRaw(value: String) = apply { proto = proto.copy(textsRaw = value) }
    /**
     * Replaces the whole list, so calling it again discards the actions passed before.
     */
    fun setActions(values: List<ActionProto>) = apply { proto = proto.copy(actions = values) }
    fun setWearableActions(values: List<ActionProto>) = apply { proto = proto.copy(wearableActions = values) }
    /**
     * Appends to a new list instead of changing the old one, so earlier built protos keep their
     * messages; calling addMessage(a) then addMessage(b) gives [a, b], and they are written in
     * that order.
     */
    fun addMessage(value: MessageProto) = apply { proto = proto.copy(messages = proto.messages + value) }

    /**
     * Setting a timestamp makes fillDataMap write the "timestamp" key.
     */
    fun setTimestamp(value: Long) = apply { proto = proto.copy(timestamp = value) }
    /**
     * Clearing sets timestamp to null, so the "timestamp" key is left out of the data map.
     */
    fun clearTimestamp() = apply { proto = proto.copy(timestamp = null) }
    /**
     * This Builder has no revision setter, so a revision can only come from the proto passed to
     * its constructor; this call removes it so the "revision" key is not written.
     */
    fun clearRevision() = apply { proto = proto.copy(revision = null) }

    /**
     * Returns the current immutable proto, so calling setters after build does not change a proto
     * that was already returned.
     */
    fun build(): NotificationProto = proto
  }

  companion object {
    /** The data map key that tells the watch whether to stream the notification by itself. */
    const val SHOULD_AUTO_STREAM = "shouldAutoStream"

    /**
     * Starts from all defaults: primitives are zero or false, shouldAutoStream is true, nullable
     * fields are null, and lists are empty.
     */
    fun newBuilder(): Builder = Builder()
  }
}
