package com.google.android.gms.internal.wear_companion;

/** Picks ProxyDataBuilder's package constructor; never created. */
final class BuilderToken {
    private BuilderToken() {
    }
}
