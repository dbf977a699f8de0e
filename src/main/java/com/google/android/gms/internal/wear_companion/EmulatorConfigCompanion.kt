/*
 * Wraps the given EmulatorConfigBuilder in a new EmulatorConfigDsl on each create call.
 */
package com.google.android.gms.internal.wear_companion

public object EmulatorConfigCompanion {
  public fun create(
    builder: EmulatorConfigBuilder
  ): EmulatorConfigDsl {
    return EmulatorConfigDsl(builder)
  }
}
