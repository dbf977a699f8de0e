/*
 * Builds the text "createSetupEngineBuilder(...)" around the bundle's string form, only when
 * invoked.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Bundle

internal class zzemr(
  val zza: Bundle,
) : () -> String {
  override fun invoke(): String =
    "createSetupEngineBuilder(" +
      zza +
      ")"
}
