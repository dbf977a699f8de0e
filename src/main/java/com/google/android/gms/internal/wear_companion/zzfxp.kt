package com.google.android.gms.internal.wear_companion

import android.graphics.Rect
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationChoice
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationGroup
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot

/** A complication slot of the face being edited: its id, bounds, the providers it can take and its complication. */
data class zzfxp(
  override val slotId: Int,
  override val bounds: Rect?,
  override val providerApps: List<ComplicationGroup>,
  override val currentComplication: ComplicationChoice,
) : ComplicationSlot
