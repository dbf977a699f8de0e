/*
 * Message supplier for the start of a ConnectionConfiguration lookup.
 */
package com.google.android.gms.internal.wear_companion

internal object LogFindingConnectionConfig2 : () -> String {
    override fun invoke(): String {
        return "Finding ConnectionConfiguration"
    }
}
