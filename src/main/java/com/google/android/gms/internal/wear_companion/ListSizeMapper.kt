/*
 * Gives the size of a Result's list, or 0 when failed or null.
 */
package com.google.android.gms.internal.wear_companion

internal object ListSizeMapper : Function1<Result<*>, Int> {
    override fun invoke(assosciatedNodes: Result<*>): Int {
        return (assosciatedNodes.getOrNull() as List<*>?)?.size ?: 0
    }
}
