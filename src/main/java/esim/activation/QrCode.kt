package esim.activation

/** QrCode - all activation related data obtained through a QR code. */
data class QrCode(
    var activationCode: String = "",
    private var isCameraAvailable: Boolean = true,
    override val downloadState: DownloadState = DownloadState()
) : ActivationState() {
  /**
   * The flag is a constructor property, so equals compares it and copy() carries it.
   */
  fun setCameraAvailable(@Suppress("UNUSED_PARAMETER") value: Boolean) {
    /**
     * Only ever clears the flag; the argument is ignored.
     */
    isCameraAvailable = false
  }

  fun isCameraAvailable(): Boolean = isCameraAvailable
}
