package com.google.android.gms.internal.wear_companion;

/** Marks the package-private builder constructors that only their message's newBuilder() calls. */
final class BuilderAccessTag {
    private BuilderAccessTag() {
    }
}
