package cdm

import android.content.IntentSender
import android.net.MacAddress
import java.io.InputStream
import java.io.OutputStream
import result.Result2

/** The CompanionDeviceManager calls the SDK makes, so that an app can hand in its own bridge. */
interface CompanionDeviceManagerBridge {
  fun isApiAvailable(): Boolean

  fun getAssociatedDeviceInfo(): List<Association>

  fun attachSystemDataTransport(associationId: Int, inputStream: InputStream, outputStream: OutputStream)

  fun buildPermissionTransferUserConsentIntent(associationId: Int): IntentSender?

  fun detachSystemDataTransport(associationId: Int)

  fun startSystemDataTransfer(associationId: Int, resultReceiver: ResultCallback)

  /** One association of this app with a companion device. */
  data class Association(val id: Int, val deviceMacAddress: MacAddress?, val displayName: String?)

  /** Receives the outcome of a system data transfer. */
  fun interface ResultCallback {
    fun onCompletion(result: Result2<Unit, Exception>)
  }
}
