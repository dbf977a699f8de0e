package com.google.android.gms.internal.wear_companion

import android.graphics.Rect
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationChoice
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationGroup
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot

/** A complication slot. */
internal data class ComplicationSlotImpl(
  override val slotId: Int,
  override val bounds: Rect?,
  override val providerApps: List<ComplicationGroup>,
  override val currentComplication: ComplicationChoice
) : ComplicationSlot
