package flow

import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod
import esim.activation.ProvisioningFlow
import esimmodel.EsimDeviceInfo
import wear.version.VersionInfo

/** Builds the eSIM setup flows of a watch: its engine of steps and the state they share. */
interface ProvisioningFlowCreator {
  /** A setup flow of [method] for the watch [peerId], whose eSIM facts are [deviceInfo]. */
  fun createFlow(
    method: ProvisioningMethod,
    peerId: String,
    deviceInfo: EsimDeviceInfo,
    versionInfo: VersionInfo?,
  ): ProvisioningFlow

  /** The carrier's subscription management flow for the installed profile [iccid]. */
  fun createActivationFlow(peerId: String, iccid: String): ProvisioningFlow
}
