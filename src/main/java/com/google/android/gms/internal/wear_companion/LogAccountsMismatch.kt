/*
 * Message supplier for a connection state that failed on an account mismatch.
 */
package com.google.android.gms.internal.wear_companion

internal object LogAccountsMismatch : () -> String {
    override fun invoke(): String {
        return "Received Connection State (Failed) : Accounts Mismatch"
    }
}
