/*
 * Message supplier for recording the watch-specific opt-ins.
 */
package com.google.android.gms.internal.wear_companion

internal object LogRecordingWatchOptins : () -> String {
    override fun invoke(): String {
        return "Recording Watch Specific Optins"
    }
}
