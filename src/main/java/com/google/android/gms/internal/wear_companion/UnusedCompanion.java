package com.google.android.gms.internal.wear_companion;

/** EventType's companion object: it has no members. */
public final class UnusedCompanion {
    UnusedCompanion(Object constructorMarker) {}
}
