package com.google.android.gms.internal.wear_companion;

/** Marks the package-private builder constructors that their request classes call (always with null). */
final class BuilderAccess {
    private BuilderAccess() {
    }
}
