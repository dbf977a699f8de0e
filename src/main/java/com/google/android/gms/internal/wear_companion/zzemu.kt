/*
 * A single shared object that returns the same fixed text on each call.
 */
package com.google.android.gms.internal.wear_companion

internal object zzemu : () -> String {
  override fun invoke(): String = "createSetupEngineBuilder()"
}
