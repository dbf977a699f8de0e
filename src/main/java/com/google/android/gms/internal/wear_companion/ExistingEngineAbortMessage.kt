/*
 * When invoked, builds a warning that an earlier SetupEngineImpl is still in use and will be
 * aborted before a new one is created.
 */
package com.google.android.gms.internal.wear_companion

internal class ExistingEngineAbortMessage(
  private val setupEngine: SetupEngineImpl
) : Function0<String> {
  override fun invoke(): String {
    return "There is an existing setup engine in use when trying to create a new one!  This could potentially happen if user killed app but process remained running.  Attempting to abort $setupEngine"
  }
}
