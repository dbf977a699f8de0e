/*
 * Log text for an unexpected exception while launching the Phonesky activity.
 */
package com.google.android.gms.internal.wear_companion

internal object PhoneskyLaunchExceptionLog : () -> Any {
  override fun invoke(): Any = "Unknown exception thrown while launching Phonesky activity"
}
