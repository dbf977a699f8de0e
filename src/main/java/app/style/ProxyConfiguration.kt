package app.style

import java.util.UUID

/**
 * Configuration for proxying the watch's network traffic through the phone: the uuid of the
 * Bluetooth service the proxy listens on besides the legacy one (chosen in this build).
 */
class ProxyConfiguration(private val serviceUuid: UUID = DEFAULT_SERVICE_UUID) {
  fun serviceUuid(): UUID = serviceUuid

  companion object {
    val DEFAULT_SERVICE_UUID: UUID = UUID.fromString("5e8945b0-9525-11e3-a5e2-0800200c9a66")
  }
}
