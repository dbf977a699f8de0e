package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap

/**
 * One watch face that a watch offers, read from the data map of its `/watch_face/<id>/` data item.
 * The key names are the ones this build reads (README, "watch-side names").
 */
public class UpdatedWatchFaceDataItemPayload(dataMap: DataMap) {
  private val data: DataMap = DataMap().apply { putAll(dataMap) }

  public val displayName: String
    get() = data.getString(KEY_DISPLAY_NAME, "")

  public val packageName: String
    get() = data.getString(KEY_PACKAGE_NAME, "")

  public val className: String
    get() = data.getString(KEY_CLASS_NAME, "")

  public fun hasCompanionConfigAction(): Boolean = data.containsKey(KEY_COMPANION_CONFIG_ACTION)

  /** The action of the watch face's own phone-side settings activity, empty when it has none. */
  public val companionConfigAction: String
    get() = data.getString(KEY_COMPANION_CONFIG_ACTION, "")

  public val supportsMultipleFavoriteInstances: Boolean
    get() = data.getBoolean(KEY_MULTIPLE_INSTANCES, false)

  /** 1 for a watch face that the watch's editing session can run headless. */
  public val watchFaceType: Int
    get() = data.getInt(KEY_WATCH_FACE_TYPE, 0)

  public val isEditable: Boolean
    get() = data.getBoolean(KEY_EDITABLE, false)

  public val rank: Double
    get() = (data.get<Any?>(KEY_RANK) as? Number)?.toDouble() ?: 0.0

  /** The position among promoted watch faces; negative when the face is not promoted. */
  public val promoPosition: Int
    get() = data.getInt(KEY_PROMO_POSITION, -1)

  public val isRestricted: Boolean
    get() = data.getBoolean(KEY_RESTRICTED, false)

  override fun toString(): String =
    "UpdatedWatchFaceDataItemPayload($packageName/$className, '$displayName')"

  public companion object {
    public const val KEY_DISPLAY_NAME: String = "display_name"
    public const val KEY_PACKAGE_NAME: String = "package_name"
    public const val KEY_CLASS_NAME: String = "class_name"
    public const val KEY_COMPANION_CONFIG_ACTION: String = "companion_config_action"
    public const val KEY_MULTIPLE_INSTANCES: String = "supports_multiple_instances"
    public const val KEY_WATCH_FACE_TYPE: String = "watch_face_type"
    public const val KEY_EDITABLE: String = "editable"
    public const val KEY_RANK: String = "rank"
    public const val KEY_PROMO_POSITION: String = "promo_position"
    public const val KEY_RESTRICTED: String = "restricted"
  }
}
