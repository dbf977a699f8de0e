/*
 * Checks an EventLog for an event keyed by a value or by a name.
 */
package com.google.android.gms.internal.wear_companion

fun EventLog.containsValue(value: Any?): Boolean {
    return contains(ValueKey(value))
}

fun EventLog.containsName(name: String): Boolean {
    return contains(NameKey(name))
}
