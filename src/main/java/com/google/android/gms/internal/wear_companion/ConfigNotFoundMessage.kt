/*
 * Builds a not-found text from the stored config name on each invoke.
 */
package com.google.android.gms.internal.wear_companion

internal class ConfigNotFoundMessage(private val configName: String) : () -> String {
  override fun invoke(): String = "No ConnectionConfig found with name: $configName"
}
