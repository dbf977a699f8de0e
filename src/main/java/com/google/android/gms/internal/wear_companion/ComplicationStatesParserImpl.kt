/*
 * Converts parsed complication states into a list of ComplicationSlotInfo, one per entry, keeping
 * each entry's id, building a Rect from its bounds and turning type indices into ComplicationType
 * values.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Rect
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType

public class ComplicationStatesParserImpl : ComplicationStatesParser {
  override fun zza(complicationStates: zzaka): List<ComplicationSlotInfo> {
    return complicationStates.zzc().map { (id, state) ->
        val bounds = state.zzc()
        // Rect takes left, top, right and bottom, which come from bounds zzd, zzf, zze and zzc in
        // that order.
        val rect = Rect(
          bounds.zzd().zzc(),
          bounds.zzf().zzc(),
          bounds.zze().zzc(),
          bounds.zzc().zzc()
        )
        // Supported types arrive as indices of ComplicationType; unknown indices are skipped
        val typesByIndex = ComplicationType.values().associateBy { it.index }
        ComplicationSlotInfo(
          id,
          rect,
          state.zzf().mapNotNull { typesByIndex[it] },
          state.zze().zzg(),
          state.zzd().zzg()
        )
      }
  }
}
