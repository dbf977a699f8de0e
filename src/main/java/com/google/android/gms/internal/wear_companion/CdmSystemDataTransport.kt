/*
 * Adapts the platform CompanionDeviceManager to the CompanionDeviceManagerBridge interface, so
 * callers reach associations, the system data transport and permission transfer through one
 * object. Each method forwards to the single manager fetched at construction. Only attaching a
 * transport is gated on the cached API-level check; when the check fails, it logs instead. The
 * transfer start is called reflectively, and its outcome comes back through OutcomeReceiverAdapter
 * on the main executor.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.os.OutcomeReceiver
import android.util.Log
import cdm.CompanionDeviceManagerBridge
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executor

/** Implementation of CompanionDeviceManager calls. */
@SuppressLint("NewApi", "MissingPermission")
class CdmSystemDataTransport(private val context: Context) : CompanionDeviceManagerBridge {

  /**
   * The non-null cast throws while the object is being constructed if the service lookup returns
   * null.
   */
  private val manager: CompanionDeviceManager =
    context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager

  /**
   * UPSIDE_DOWN_CAKE is API 34. The check runs once, and isApiAvailable exposes it so callers can
   * test it before calling the transport methods.
   */
  private val apiAvailable: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

  override fun isApiAvailable(): Boolean = apiAvailable

  override fun getAssociatedDeviceInfo(): List<CompanionDeviceManagerBridge.Association> {
    // A null displayName stays null, and a non-null CharSequence becomes a String.
    return manager.myAssociations.map { info ->
      CompanionDeviceManagerBridge.Association(
        id = info.id,
        deviceMacAddress = info.deviceMacAddress,
        displayName = info.displayName?.toString(),
      )
    }
  }

  override fun attachSystemDataTransport(
    associationId: Int,
    inputStream: InputStream,
    outputStream: OutputStream,
  ) {
    if (apiAvailable) {
      manager.attachSystemDataTransport(associationId, inputStream, outputStream)
    } else {
      // No exception is thrown and nothing is attached, so the caller sees no error. The chunk
      // length is 4064 minus the tag length, so a 20-character tag gives 4044-character parts, and
      // this message fits in one.
      if (Log.isLoggable(CdmPermissionSyncApiTag.getTag(), Log.WARN)) {
        // Messages are split so that each part fits into a single logcat entry.
        "This functionality is not available under the current API level."
          .chunked(4064 - CdmPermissionSyncApiTag.getTag().length)
          .forEach { Log.w(CdmPermissionSyncApiTag.getTag(), it) }
      }
    }
  }

  override fun buildPermissionTransferUserConsentIntent(associationId: Int): IntentSender? {
    return manager.buildPermissionTransferUserConsentIntent(associationId)
  }

  override fun detachSystemDataTransport(associationId: Int) {
    manager.detachSystemDataTransport(associationId)
  }

  override fun startSystemDataTransfer(
    associationId: Int,
    resultReceiver: CompanionDeviceManagerBridge.ResultCallback,
  ) {
    // getMethod matches the exact public signature (int, Executor, OutcomeReceiver). It throws
    // NoSuchMethodException if the manager class has no such method.
    val method =
      manager.javaClass.getMethod(
        "startSystemDataTransfer",
        Int::class.javaPrimitiveType,
        Executor::class.java,
        OutcomeReceiver::class.java,
      )
    // The main executor delivers the outcome on the main thread. An exception thrown inside the
    // target method reaches the caller wrapped in InvocationTargetException.
    method.invoke(manager, associationId, context.mainExecutor, OutcomeReceiverAdapter(resultReceiver))
  }
}
