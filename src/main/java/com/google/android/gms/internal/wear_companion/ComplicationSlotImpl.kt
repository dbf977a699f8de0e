package com.google.android.gms.internal.wear_companion

import android.graphics.Rect
import complications.ComplicationChoice
import complications.ComplicationGroup
import complications.ComplicationSlot

/** A complication slot. */
internal data class ComplicationSlotImpl(
  override val slotId: Int,
  override val bounds: Rect?,
  override val providerApps: List<ComplicationGroup>,
  override val currentComplication: ComplicationChoice
) : ComplicationSlot
