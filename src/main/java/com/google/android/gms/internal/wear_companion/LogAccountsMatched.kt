/*
 * Message supplier for an in-progress connection state where the accounts matched.
 */
package com.google.android.gms.internal.wear_companion

internal object LogAccountsMatched : () -> String {
    override fun invoke(): String {
        return "Received Connection State (In Progress) : Accounts Matched"
    }
}
