package com.google.android.gms.internal.wear_companion

/**
 * The error's toString supplies the NodeMessageErrorCode value after the colon.
 */
internal class DataSyncFailedLog(private val error: NodeMessageErrorCode) : () -> Any? {
  operator override fun invoke(): Any? {
    return "DataSync failed to complete: " + error.toString()
  }
}
