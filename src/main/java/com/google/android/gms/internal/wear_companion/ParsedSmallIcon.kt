package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap

/** A notification's small icon as the parser read it: its bitmap and whether it was a vector. */
internal class ParsedSmallIcon(private val bitmap: Bitmap, private val isVector: Boolean) {
  fun zza(): Bitmap = bitmap

  fun zzb(): Boolean = isVector
}
