/*
 * Returns true only when the result holds a caller list that is non-null and has at least one
 * entry.
 */
package com.google.android.gms.internal.wear_companion

import result.Result2

class CallerListNotEmptyCheck : (Result2<List<*>, *>) -> Boolean {

    override fun invoke(callers: Result2<List<*>, *>): Boolean {
        val callerList = callers.getOrNull()
        return callerList != null && callerList.size > 0
    }
}
