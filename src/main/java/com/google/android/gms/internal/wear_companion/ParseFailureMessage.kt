/*
 * Fixed error text logged when a peer update fails protobuf parsing.
 */
package com.google.android.gms.internal.wear_companion

internal object ParseFailureMessage : (() -> String) {
    override fun invoke(): String {
        return "failed parsing response"
    }
}
