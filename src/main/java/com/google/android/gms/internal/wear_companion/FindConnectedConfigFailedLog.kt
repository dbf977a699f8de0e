/*
 * Supplies a fixed message saying no connected configuration was found.
 */
package com.google.android.gms.internal.wear_companion

public object FindConnectedConfigFailedLog : (() -> String) {
   public override fun invoke(): String = "Failed to find connected configuration"
}
