/*
 * Stateless singleton strategy that refuses bridging for every argument, null included, and prints
 * as StaticNoBridging.
 */
package com.google.android.gms.internal.wear_companion;

final class StaticNoBridgingStrategy implements BridgingStrategy {
    public static final StaticNoBridgingStrategy INSTANCE = new StaticNoBridgingStrategy();

    @Override
    public final String toString() {
        return "StaticNoBridging";
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StaticNoBridgingStrategy() {
    }

    @Override
    public final boolean shouldBridge(String str) {
        return false;
    }
}
