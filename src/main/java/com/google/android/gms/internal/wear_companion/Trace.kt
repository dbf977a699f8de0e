/*
 * Sealed base type for a trace section that callers close with end.
 */
package com.google.android.gms.internal.wear_companion

sealed class Trace {
    abstract fun end()
}
