/*
 * Stores resumed state for a profile-state query. On resume it saves the result in lockArg, sets
 * the top bit of stateFlags and calls getProfileState again with itself.
 */
package com.google.android.gms.internal.wear_companion

internal class LockContinuation(private val manager: EsimSetupController) {
  var lockArg: Any? = null

  var stateFlags: Int = 0

  var firstManager: EsimSetupController? = null

  var secondManager: EsimSetupController? = null

  var lockToken: OdsaMonitor? = null

  fun invokeSuspend(tempResultHolder: Any?): Any? {
    lockArg = tempResultHolder
    stateFlags = stateFlags or (-2147483647 - 1)
    return manager.getProfileState(null, this)
  }
}
