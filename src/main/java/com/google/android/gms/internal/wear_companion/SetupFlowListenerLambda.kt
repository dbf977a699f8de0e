/*
 * Returns a fixed log text saying the listener applies to this setup flow.
 */
package com.google.android.gms.internal.wear_companion

internal object SetupFlowListenerLambda : () -> String {
  override fun invoke(): String = "doesListenerApplyToThisSetupFlow: true"
}
