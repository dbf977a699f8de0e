/*
 * Builds text naming the id of the unpaired watch config being removed.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal class RemoveUnpairedConfigMessage(val configId: String) : () -> String {
  override operator fun invoke(): String = "Removing unpaired watch config: $configId"
}
