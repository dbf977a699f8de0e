/*
 * Supplies, when invoked, the fixed log text for a device that cannot be retrieved.
 */
package com.google.android.gms.internal.wear_companion

internal object UnableToRetrieveDeviceMessage : Function0<String> {
  override fun invoke() = "Unable to retrieve the device"
}
