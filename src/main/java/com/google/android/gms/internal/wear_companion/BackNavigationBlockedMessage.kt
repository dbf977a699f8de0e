/*
 * Supplies a fixed log text for a refused back navigation.
 */
package com.google.android.gms.internal.wear_companion

internal object BackNavigationBlockedMessage : () -> String {

    override operator fun invoke(): String = "Back navigation not allowed from current step"
}
