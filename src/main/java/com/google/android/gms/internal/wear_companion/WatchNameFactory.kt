/*
 * Builds a random watch name, reached through the companion's getWatchName.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.random.Random

class WatchNameFactory {
    // "Watch" followed by four zero-padded hex digits
    private fun createWatchName(): String {
        val caseDifferencePrefix = "Watch"
        // The upper bound of nextInt is exclusive, so values run from 0 to 0xfffe. For example, 26
        // becomes "1a", is padded to "001a", and gives "Watch001a".
        return "$caseDifferencePrefix${Random.nextInt(0, 0xffff).toString(16).padStart(4, '0')}"
    }

    public companion object {
        fun getWatchName(factory: WatchNameFactory) = factory.createWatchName()
    }
}
