/*
 * Fills an array indexed by ProxyMessageType ordinal with switch case numbers 1 to 16, when the
 * class loads. These case numbers are not the wire codes. PING has code 5 but case 6, and
 * UDP_V2_DATAGRAM has code 14 but case 5. Three constants are never set: UDP_V2_FAILURE,
 * HANDSHAKE_ACK and UNKNOWN. Their slots stay 0, so a switch sends them to its default branch.
 */
package com.google.android.gms.internal.wear_companion;

// Maps ProxyMessageType ordinals to the case numbers used by switch statements.
public final class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$ProxyMessageType;

    static {
        // There is one slot per enum constant, which is 19 for the constants shown. Unset slots
        // stay 0.
        int[] map = new int[ProxyMessageType.values().length];
        // Each NoSuchFieldError catch lets the class load even if the running enum lacks that
        // constant. The slot for that constant is then left unset.
        try {
            map[ProxyMessageType.TCP_OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.TCP_CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.TCP_WRITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.UDP_DATAGRAM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.UDP_V2_DATAGRAM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.PING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.PULL_REQUEST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.PACKAGE_NAME.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.ACK.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.ACTIVE_NETWORK_STATE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.UDP_DATAGRAM_FAILURE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.PULL_DATA.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.PUSH_REQUEST.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.PUSH_DATA.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.HANDSHAKE_START.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProxyMessageType.HANDSHAKE_DONE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$ProxyMessageType = map;
    }
}
