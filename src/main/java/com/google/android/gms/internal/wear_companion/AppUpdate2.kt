package com.google.android.gms.internal.wear_companion

data class AppUpdate2(
  val packageName: String,
  val type: zzehc,
) {
  /**
   * Prints the name AppUpdate, not AppUpdate2, in logs.
   */
  override fun toString(): String = "AppUpdate(packageName=$packageName, type=$type)"
}
