package com.google.android.gms.internal.wear_companion;

import java.util.Map;

import ss.l_2;
import ts.f0_2;

/**
 * The code is the wire byte and is independent of the ordinal: TCP_OPEN has ordinal 0 and code 1,
 * and UNKNOWN has ordinal 18 and code 127.
 */
public enum ProxyMessageType {
    TCP_OPEN((byte) 1),
    TCP_CLOSE((byte) 2),
    TCP_WRITE((byte) 3),
    UDP_DATAGRAM((byte) 4),
    PING((byte) 5),
    ACK((byte) 6),
    UDP_DATAGRAM_FAILURE((byte) 7),
    PULL_REQUEST((byte) 8),
    PULL_DATA((byte) 9),
    PACKAGE_NAME((byte) 10),
    ACTIVE_NETWORK_STATE((byte) 11),
    PUSH_REQUEST((byte) 12),
    PUSH_DATA((byte) 13),
    UDP_V2_DATAGRAM((byte) 14),
    UDP_V2_FAILURE((byte) 15),
    HANDSHAKE_START((byte) 16),
    HANDSHAKE_ACK((byte) 17),
    HANDSHAKE_DONE((byte) 18),
    UNKNOWN((byte) 127);
    public static final MessageTypeLookup Companion;
    private static final Map typeByCode;
    private final byte code;
    private static final ys.a_2 entries;

    public static final Map getTypeByCode() {
        return ProxyMessageType.typeByCode;
    }

    static {
        entries = ys.b_2.a(ProxyMessageType.values());
        Companion = new MessageTypeLookup(null);
        // Maps codes 1 to 18 only. UNKNOWN (127) and any unlisted byte have no entry, so a lookup
        // finds nothing. A new constant needs the same code in this map as in its constructor.
        typeByCode = f0_2.j(l_2.a((byte) 1, ProxyMessageType.TCP_OPEN), l_2.a((byte) 2, ProxyMessageType.TCP_CLOSE),
                l_2.a((byte) 3, ProxyMessageType.TCP_WRITE), l_2.a((byte) 4, ProxyMessageType.UDP_DATAGRAM),
                l_2.a((byte) 5, ProxyMessageType.PING), l_2.a((byte) 6, ProxyMessageType.ACK),
                l_2.a((byte) 7, ProxyMessageType.UDP_DATAGRAM_FAILURE), l_2.a((byte) 8, ProxyMessageType.PULL_REQUEST),
                l_2.a((byte) 9, ProxyMessageType.PULL_DATA), l_2.a((byte) 10, ProxyMessageType.PACKAGE_NAME),
                l_2.a((byte) 11, ProxyMessageType.ACTIVE_NETWORK_STATE), l_2.a((byte) 12, ProxyMessageType.PUSH_REQUEST),
                l_2.a((byte) 13, ProxyMessageType.PUSH_DATA), l_2.a((byte) 14, ProxyMessageType.UDP_V2_DATAGRAM),
                l_2.a((byte) 15, ProxyMessageType.UDP_V2_FAILURE), l_2.a((byte) 16, ProxyMessageType.HANDSHAKE_START),
                l_2.a((byte) 17, ProxyMessageType.HANDSHAKE_ACK), l_2.a((byte) 18, ProxyMessageType.HANDSHAKE_DONE));
    }

    private ProxyMessageType(byte by2) {
        this.code = by2;
    }

    public final byte getCode() {
        return this.code;
    }
}
