/*
 * Fills an int array once, at class load, indexed by ProxyMessageType ordinal, with case labels 1
 * to 8 from TCP_OPEN through PACKAGE_NAME. Any constant not listed keeps 0.
 */
package com.google.android.gms.internal.wear_companion;

// Ordinal lookup table used by switches over ProxyMessageType.
public final class ConnectionTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$ProxyMessageType;

    static {
        // Sized to the current values() length, so every ordinal the running enum has is a valid
        // index.
        int[] typeMap = new int[ProxyMessageType.values().length];
        // Each store has its own NoSuchFieldError catch. If a constant is missing at runtime, only
        // its slot stays 0 and the later labels still fill.
        try {
            typeMap[ProxyMessageType.TCP_OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[ProxyMessageType.TCP_CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[ProxyMessageType.TCP_WRITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[ProxyMessageType.UDP_DATAGRAM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[ProxyMessageType.UDP_V2_DATAGRAM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[ProxyMessageType.PING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[ProxyMessageType.PULL_REQUEST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[ProxyMessageType.PACKAGE_NAME.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$ProxyMessageType = typeMap;
    }
}
