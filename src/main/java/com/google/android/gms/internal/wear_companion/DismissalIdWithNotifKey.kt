/*
 * Pairs a dismissal id with a notification key, and its toString prints both fields.
 */
package com.google.android.gms.internal.wear_companion

internal data class DismissalIdWithNotifKey(val dismissalId: String, val notifKey: String) {

    override fun toString(): String {
        return "NotificationWithDismissalId(dismissalId=$dismissalId, notifKey=$notifKey)"
    }
}
