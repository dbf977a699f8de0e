/*
 * Holds one complication pick as a value: the complication type, plus the group and the provider
 * that offer it, either of which may be null. Equality and hashing come from the data class over
 * all three.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationChoice
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationGroup
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider

internal data class ComplicationSelection(
  val providerApp: ComplicationGroup?,
  override val provider: ComplicationProvider?,
  val type: ComplicationType
) : ComplicationChoice {
  /**
   * Replaces the generated string and prints under the label ComplicationImpl.
   */
  override fun toString(): String =
    "ComplicationImpl(providerApp=$providerApp, provider=$provider, type=$type)"
}
