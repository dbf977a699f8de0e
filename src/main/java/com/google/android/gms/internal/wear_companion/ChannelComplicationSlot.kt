package com.google.android.gms.internal.wear_companion

import android.graphics.Rect
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType

/**
 * Detailed information about a complication slot on a watch face.
 *
 * @property slotId the ID of this slot.
 * @property bounds the bounds of this slot.
 * @property supportedTypes the complication types that can be shown in this complication slot.
 * @property isInitiallyEnabled whether the slot is enabled initially.
 * @property hasFixedComplication whether the complication in this slot is fixed.
 */
public data class ChannelComplicationSlot(
  public val slotId: Int,
  public val bounds: Rect,
  public val supportedTypes: List<@JvmSuppressWildcards ComplicationType>,
  public val isInitiallyEnabled: Boolean,
  public val hasFixedComplication: Boolean,
)
