/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.google.android.gms.internal.wear_companion

class DeviceUsageMetricsUtil {

  companion object
}
