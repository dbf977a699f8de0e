/*
 * Event keyed by any value, including null, whose kind is the value's string form.
 */
package com.google.android.gms.internal.wear_companion

/**
 * An [TimestampedEvent] identified by a value.
 */
internal class ValueKey(
    private val value: Any?,
) : TimestampedEvent(timestampMillis = System.currentTimeMillis()) {
    override val kind: String
        get() = value.toString()

    /**
     * Matches only another ValueKey with an equal value, so 1 and "1" share a kind string but do
     * not match.
     */
    override fun isSameKind(other: TimestampedEvent): Boolean {
        if (other !is ValueKey) return false
        return (value == other.value)
    }
}
