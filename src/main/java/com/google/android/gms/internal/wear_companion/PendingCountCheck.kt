/*
 * True while lastResponse is below total minus one; with total 3, values 0 and 1 pass and 2 stops.
 */
package com.google.android.gms.internal.wear_companion

internal class PendingCountCheck(
    private val total: Int
) {
    operator fun invoke(lastResponse: Int): Boolean {
        return lastResponse < total - 1
    }
}
