/*
 * Non-instantiable holder whose empty companion object can take extension members.
 */
package com.google.android.gms.internal.wear_companion

internal class Utils private constructor() {
  companion object
}
