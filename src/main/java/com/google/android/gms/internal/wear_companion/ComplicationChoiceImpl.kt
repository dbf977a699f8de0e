package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationChoice
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType

/** The complication a slot shows: its provider's app and provider (none for an empty slot), and its type. */
data class ComplicationChoiceImpl(
  val providerApp: ProviderApp?,
  override val provider: ComplicationProvider?,
  val type: ComplicationType,
) : ComplicationChoice
