package esim.activation

import esim.flow.WebViewInfo
import esim.provisioning.Command
import esim.provisioning.CommandDefaults
import esim.provisioning.Completion
import esim.provisioning.CompletionDefaults

/** ODSA-based activation state. */
data class Odsa(
    var operation: Command = CommandDefaults.none,
    var openIdUrl: String? = null,
    var webViewInfo: WebViewInfo? = null,
    private var carrierAppNeeded: Boolean = false,
    var completion: Completion = CompletionDefaults.none,
    override val downloadState: DownloadState = DownloadState()
) : ActivationState() {
  /** The channel that the carrier's web page step hands activation events on to. */
  private var activationEventChannel: kotlinx.coroutines.channels.SendChannel<*>? = null

  fun setActivationEventChannel(channel: kotlinx.coroutines.channels.SendChannel<*>) {
    activationEventChannel = channel
  }

  /**
   * The flag is a constructor property, so it takes part in equals and is carried by copy().
   */
  fun setCarrierAppNeeded(@Suppress("UNUSED_PARAMETER") value: Boolean) {
    /**
     * The flag is sticky: once set it never goes back to false, and the argument is ignored.
     */
    carrierAppNeeded = true
  }

  /**
   * Stays false only until the first setCarrierAppNeeded call, whatever argument that call passes.
   */
  fun isCarrierAppNeeded(): Boolean = carrierAppNeeded
}
