/*
 * Stateless singleton strategy that approves bridging for every argument, including null, and
 * prints as StaticBridging.
 */
package com.google.android.gms.internal.wear_companion;

final class StaticBridgingStrategy implements BridgingStrategy {
    public static final StaticBridgingStrategy INSTANCE = new StaticBridgingStrategy();

    @Override
    public final String toString() {
        return "StaticBridging";
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StaticBridgingStrategy() {
    }

    @Override
    public final boolean shouldBridge(String str) {
        return true;
    }
}
