/*
 * Accepts a connection configuration only when it reports itself valid and its type equals 2.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration

fun ConnectionConfiguration.isValidConfiguration(): Boolean {
  return this.isValid && this.type == 2
}
