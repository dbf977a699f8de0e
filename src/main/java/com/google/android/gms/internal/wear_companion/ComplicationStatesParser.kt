package com.google.android.gms.internal.wear_companion

/** Reads a watch face's complication slots from the editing session's complication states. */
public interface ComplicationStatesParser {
  public fun zza(complicationStates: zzaka): List<ComplicationSlotInfo>
}
