package com.google.android.gms.internal.wear_companion

import android.graphics.Rect
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType

/**
 * A complication slot of the face being edited, read from the session's complication states
 * (ComplicationStatesParserImpl): its id, bounds, supported types, whether its provider is fixed and whether it is enabled.
 */
public class ComplicationSlotInfo(
  private val id: Int,
  private val bounds: Rect,
  private val supportedTypes: List<ComplicationType>,
  private val fixed: Boolean,
  private val enabled: Boolean,
) {
  public fun zza(): Int = id

  public fun zzb(): Rect = bounds

  public fun zzc(): List<ComplicationType> = supportedTypes

  public fun zzd(): Boolean = fixed

  public fun zze(): Boolean = enabled
}
