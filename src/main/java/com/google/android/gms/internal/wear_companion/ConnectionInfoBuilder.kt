/*
 * Assembles a ConnectionInfo proto from the device's current cellular operator as reported by
 * TelephonyManager. An OperatorInfo builder collects the operator code, the numeric MCC and MNC
 * split from it, and the operator name when present, and the result is then wrapped in a
 * ConnectionInfo builder. Devices without telephony, and operator codes that fail to split or
 * parse, yield null instead.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.pm.PackageManager.FEATURE_TELEPHONY
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

/**
 * Creates a [ConnectionInfo] object from available cellular information.
 */
public class ConnectionInfoBuilder(private val context: Context) {

  /**
   * Builds a [ConnectionInfo] object from available cellular information. Returns `null` if the
   * device has no telephony feature or the network operator is malformed.
   */
  public fun buildConnectionInfo(): ConnectionInfo? {
    if (!context.packageManager.hasSystemFeature(FEATURE_TELEPHONY)) {
      return null
    }

    val telephonyService =
      context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val builder = OperatorInfo.newBuilder()
    // The raw MCC+MNC code is stored first, so it stays as the operator value when no name is
    // available.
    if (telephonyService.getNetworkOperator() != null) {
      builder.setNetworkOperator(telephonyService.getNetworkOperator())
    }

    val networkOperatorResult = telephonyService.getNetworkOperator()
    if (!TextUtils.isEmpty(networkOperatorResult)) {
      try {
        // The first three characters are the MCC and the rest the MNC. For example, "310260" gives
        // MCC 310 and MNC 260. "31" throws IndexOutOfBoundsException, and "310" leaves an empty
        // MNC that throws NumberFormatException; either way the method returns null.
        val mccResult = networkOperatorResult.substring(0, 3)
        builder.setMcc(mccResult.toInt())
        val mncResult = networkOperatorResult.substring(3)
        builder.setMnc(mncResult.toInt())
        // A non-empty operator name overwrites the code set earlier.
        if (!TextUtils.isEmpty(telephonyService.getNetworkOperatorName())) {
          builder.setNetworkOperator(telephonyService.getNetworkOperatorName())
        }
      } catch (e: NumberFormatException) {
        val tag = TAG
        if (Log.isLoggable(tag, Log.WARN)) {
          // Split the message so that each line stays within the logcat length limit.
          "malformed network operator: $networkOperatorResult"
            .chunked(4064 - tag.length)
            .forEach { Log.w(tag, it) }
        }
        return null
      } catch (e: IndexOutOfBoundsException) {
        val tag = TAG
        if (Log.isLoggable(tag, Log.WARN)) {
          "malformed network operator: $networkOperatorResult"
            .chunked(4064 - tag.length)
            .forEach { Log.w(tag, it) }
        }
        return null
      }
    }

    val builder2 = ConnectionInfo.newBuilder()
    builder2.setOperatorInfo(builder.build())
    val result = builder2.build() as ConnectionInfo
    val tag = TAG
    if (if (LoggingConfig.isDebugEnabled()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
      "fetched the following connection info: $result"
        .chunked(4064 - tag.length)
        .forEach { Log.d(tag, it) }
    }
    return result
  }

  public companion object {
    private val TAG: String =
      TagValidator.fromClass(ConnectionInfoBuilder::class.java)
  }
}
