/*
 * Keeps the registered SetupLogger instances in insertion order and forwards dimension updates to
 * each. Registering a logger twice has no effect.
 */
package com.google.android.gms.internal.wear_companion

import java.util.LinkedHashSet

object SetupLoggerRegistry {

    // Preserve the insert order when iterating.
    private val setupLoggers: MutableSet<SetupLogger> = LinkedHashSet()

    fun register(setupLogger: SetupLogger) {
        setupLoggers.add(setupLogger)
    }

    fun unregister(setupLogger: SetupLogger) {
        setupLoggers.remove(setupLogger)
    }

    /**
     * Each logger checks the change on its own, so some may reject it while others apply it.
     */
    fun notifyDimensionsChanged(newDimensions: SetupInfoBuilder.() -> SetupInfoBuilder) {
        setupLoggers.forEach { it.updateDimensions(newDimensions) }
    }
}
