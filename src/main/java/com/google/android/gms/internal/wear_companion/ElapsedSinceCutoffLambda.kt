/*
 * Returns the current epoch time in milliseconds minus cutoff.
 */
package com.google.android.gms.internal.wear_companion

internal object ElapsedSinceCutoffLambda : () -> Long {
    override fun invoke(): Long =
        System.currentTimeMillis() - AbstractAppStateStore.cutoff.inWholeMilliseconds
}
