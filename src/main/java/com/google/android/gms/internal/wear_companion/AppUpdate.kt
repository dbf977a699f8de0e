package com.google.android.gms.internal.wear_companion

data class AppUpdate(
  val packageName: String,
  val type: AppInstallState,
) {
  /**
   * Prints the class name and both fields.
   */
  override fun toString(): String = "AppUpdate(packageName=$packageName, type=$type)"
}
