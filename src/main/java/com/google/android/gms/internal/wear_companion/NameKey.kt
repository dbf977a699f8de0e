package com.google.android.gms.internal.wear_companion

/**
 * An event identified by a name.
 */
internal class NameKey(
    private val name: String,
) : TimestampedEvent(timestampMillis = System.currentTimeMillis()) {
    /**
     * The kind is the name itself; the timestamp is taken when the key is built.
     */
    override val kind: String
        get() = name
}
