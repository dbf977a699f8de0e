/*
 * Message supplier announcing that a flow has finished executing.
 */
package com.google.android.gms.internal.wear_companion

internal object LogFlowCompleted : () -> String {
    override fun invoke(): String {
        return "Completed flow execution"
    }
}
