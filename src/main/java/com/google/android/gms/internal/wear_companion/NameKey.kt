package com.google.android.gms.internal.wear_companion

/**
 * An event identified by a name.
 */
class NameKey(
    private val name: String,
) : TimestampedEvent(timestamp = System.currentTimeMillis()) {
    /**
     * The kind is the name itself; the timestamp is taken when the key is built.
     */
    override val kind: String
        get() = name
}
