package com.google.android.gms.internal.wear_companion

import java.util.concurrent.atomic.AtomicInteger

/**
 * Util for creating trace sections.
 */
object Tracer {
    /**
     * Seeded from the clock cut to 32 bits; getAndIncrement gives each active section its own id
     * and wraps on overflow.
     */
    private val sectionIds: AtomicInteger = AtomicInteger(System.currentTimeMillis().toInt())

    /**
     * Creates a new trace section with the given name.
     */
    fun createSection(span: String): Trace {
        // When disabled, the shared NoOpSection is returned and no id is used up.
        return if (androidx.tracing.Trace.isEnabled()) {
            ActiveTraceSection(span, sectionIds.getAndIncrement())
        } else {
            NoOpSection
        }
    }
}
