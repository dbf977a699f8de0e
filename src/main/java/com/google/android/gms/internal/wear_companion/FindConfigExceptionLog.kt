/*
 * Supplies a fixed message for an exception while finding a configuration.
 */
package com.google.android.gms.internal.wear_companion

public object FindConfigExceptionLog : (() -> String) {
   public override fun invoke(): String = "Exception while trying to find configuration"
}
