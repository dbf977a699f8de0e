package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting

/**
 * The metadata of an established editing session: the face's style settings, its complication
 * slots and the most complications it shows (null when the watch does not say).
 */
data class EditingSessionUpdate(
  val settings: List<UserStyleSetting>,
  val slots: List<ComplicationSlotInfo>,
  val maxComplications: Int?,
) : Session() {
  fun zza(): Int? = maxComplications

  fun zzb(): List<ComplicationSlotInfo> = slots

  fun zzc(): List<UserStyleSetting> = settings
}
