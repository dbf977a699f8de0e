package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.Success

/** Logged when the companion device manager associated a watch. */
internal class CdmDiscoveredMessage(private val info: Success) : () -> String {
  override fun invoke() = "CDM associated device: $info"
}

/** Logged when the association failed with an exception. */
internal object CdmAssociationExceptionMessage : () -> String {
  override fun invoke() = "Exception during CDM association"
}

/** Reports a step's error event to the setup logger. */
internal fun CallEventListener.log(step: app.setup.SetupStep, error: DiscoveryErrorType) =
  sendCallAction(step, error)
