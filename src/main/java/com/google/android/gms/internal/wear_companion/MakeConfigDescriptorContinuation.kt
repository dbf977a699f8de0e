/*
 * Saves the resumed result in configArg, sets the top bit of stateFlags and re-enters
 * invokeBuildProfileSnapshot with a null argument and itself.
 */
package com.google.android.gms.internal.wear_companion

internal class MakeConfigDescriptorContinuation(private val manager: EsimSetupController) {

  var configArg: Any? = null

  var stateFlags: Int = 0

  var managerRef: EsimSetupController? = null

  var profileId: String? = null

  fun invokeSuspend(tempResultHolder: Any?): Any? {
    configArg = tempResultHolder
    stateFlags = stateFlags or (-2147483647 - 1)
    return manager.invokeBuildProfileSnapshot(
        null,
        this)
  }
}
