/*
 * Builds, on each invoke, a text naming a ConnectionType that does not support restriction
 * updates, using its toString form.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType

internal class UnsupportedConnectionTypeMessage(private val connectionType: ConnectionType) :
    () -> String {
  override fun invoke(): String = "$connectionType doesn't support restrictions update."
}
