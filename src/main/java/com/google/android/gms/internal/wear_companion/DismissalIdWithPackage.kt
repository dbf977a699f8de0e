/*
 * Pairs a dismissal id with the package that posted the notification, and its toString prints
 * both.
 */
package com.google.android.gms.internal.wear_companion

internal data class DismissalIdWithPackage(val dismissalId: String, val packageName: String) {

    override fun toString(): String {
        return "NotificationWithDismissalId(dismissalId=$dismissalId, packageName=$packageName)"
    }
}
