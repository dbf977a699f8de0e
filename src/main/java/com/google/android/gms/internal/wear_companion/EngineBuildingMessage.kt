/*
 * When invoked, builds a log line naming the SetupEngineBuilder being built.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupEngineBuilder

internal class EngineBuildingMessage(
    private val engine: SetupEngineBuilder
) : Function0<String> {
  override fun invoke(): String {
    return "Building engine: $engine"
  }
}
