package app.style

import android.annotation.TargetApi
import android.os.Build

/**
 * Configuration for connection related logic.
 *
 * @param fastReconnectEnabled When enabled, fast reconnect is used when connecting a device. This
 *   feature targets Android 12 and up. Default is true.
 * @param enableTalveRiaDetection When enabled, the SDK detects bond loss while connecting. Default
 *   is false.
 */
data class ConnectConfiguration(
  @TargetApi(Build.VERSION_CODES.S) val fastReconnectEnabled: Boolean = true,
  val enableTalveRiaDetection: Boolean = false,
)
