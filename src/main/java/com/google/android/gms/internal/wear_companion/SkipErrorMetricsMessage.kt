/*
 * Lambda giving the text for skipping error metrics when no subsequent error counter exists.
 */
package com.google.android.gms.internal.wear_companion

internal val SkipErrorMetricsMessage = {
  "Skipping logging error metrics as subsequent error counter not found"
}
