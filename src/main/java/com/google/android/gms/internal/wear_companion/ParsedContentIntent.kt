/*
 * Pairs an id with a PendingIntent as a ContentIntent. Equality and hashing cover both fields, so
 * two instances match only when both their ids and their intents are equal.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import model.ContentIntent

/**
 * Parsed content intent.
 */
class ParsedContentIntent(
    val id: String,
    val intent: PendingIntent,
) : ContentIntent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParsedContentIntent) return false

        if (id != other.id) return false
        if (intent != other.intent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines the two hashes with the usual 31 multiplier, over the same fields that equals
        // compares.
        result = 31 * result + intent.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParsedContentIntentImpl(id=$id, intent=$intent)"
    }
}
