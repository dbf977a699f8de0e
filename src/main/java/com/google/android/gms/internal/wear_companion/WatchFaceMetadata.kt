package com.google.android.gms.internal.wear_companion

/**
 * Watch face metadata of a session that was established or updated.
 *
 * @param userStyleSettingList list of [UserStyleSchema] for the current session
 * @param slots list of [ComplicationConfig] for the current session
 * @param remainingPhotoStorage remaining photo storage space available to the user
 */
public data class WatchFaceMetadata(
    val userStyleSettingList: List<UserStyleSchema>,
    val slots: List<ComplicationConfig>,
    val remainingPhotoStorage: Int?,
) : Session()
