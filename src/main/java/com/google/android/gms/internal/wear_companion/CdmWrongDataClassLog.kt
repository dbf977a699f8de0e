package com.google.android.gms.internal.wear_companion

/**
 * Instances built with different arguments log identical text.
 */
internal class CdmWrongDataClassLog(message: String) : () -> String {
  // The logged text is fixed; the constructor argument is not used.
  private val message = "CDM association succeeded but using wrong data class."

  override fun invoke(): String {
    return message
  }}
