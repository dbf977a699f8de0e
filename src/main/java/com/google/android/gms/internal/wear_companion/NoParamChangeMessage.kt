/*
 * Supplies fixed text stating that ConnectionParams did not change across setup.
 */
package com.google.android.gms.internal.wear_companion

internal object NoParamChangeMessage : () -> String {
  override fun invoke(): String = "There is no change in ConnectionParams during and after setup."
}
