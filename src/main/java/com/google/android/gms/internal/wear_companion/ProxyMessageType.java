/*
 * Message kinds of the proxy protocol, each with a one-byte code. Codes 1 to 18 are in declaration
 * order, and UNKNOWN is 127. typeByCode maps codes back to types. getTypeByCode(byte) decodes a
 * received byte and falls back to UNKNOWN, so decoding never yields null.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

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
    /**
     * This map is written by hand and is separate from the constructor codes. A new constant also
     * needs an entry here, or its code decodes to UNKNOWN. UNKNOWN itself is absent, but byte 127
     * still reaches it through the fallback.
     */
    private static final Map typeByCode;
    /**
     * The byte this type is written as. For example, UDP_V2_DATAGRAM is 14.
     */
    private final byte code;
    private static final kotlin.enums.EnumEntries entries;

    /**
     * Returns the code-to-type map itself. Callers that want a decoded single byte should use the
     * overload below.
     */
    public static final Map getTypeByCode() {
        return ProxyMessageType.typeByCode;
    }

    static {
        entries = kotlin.enums.EnumEntriesKt.enumEntries(ProxyMessageType.values());
        Companion = new MessageTypeLookup();
        // The (byte) casts box the keys to Byte, which matches the Byte that getTypeByCode(byte)
        // boxes when it does a lookup.
        typeByCode = MapsKt.mapOf(TuplesKt.to((byte) 1, ProxyMessageType.TCP_OPEN), TuplesKt.to((byte) 2, ProxyMessageType.TCP_CLOSE),
                TuplesKt.to((byte) 3, ProxyMessageType.TCP_WRITE), TuplesKt.to((byte) 4, ProxyMessageType.UDP_DATAGRAM),
                TuplesKt.to((byte) 5, ProxyMessageType.PING), TuplesKt.to((byte) 6, ProxyMessageType.ACK),
                TuplesKt.to((byte) 7, ProxyMessageType.UDP_DATAGRAM_FAILURE), TuplesKt.to((byte) 8, ProxyMessageType.PULL_REQUEST),
                TuplesKt.to((byte) 9, ProxyMessageType.PULL_DATA), TuplesKt.to((byte) 10, ProxyMessageType.PACKAGE_NAME),
                TuplesKt.to((byte) 11, ProxyMessageType.ACTIVE_NETWORK_STATE), TuplesKt.to((byte) 12, ProxyMessageType.PUSH_REQUEST),
                TuplesKt.to((byte) 13, ProxyMessageType.PUSH_DATA), TuplesKt.to((byte) 14, ProxyMessageType.UDP_V2_DATAGRAM),
                TuplesKt.to((byte) 15, ProxyMessageType.UDP_V2_FAILURE), TuplesKt.to((byte) 16, ProxyMessageType.HANDSHAKE_START),
                TuplesKt.to((byte) 17, ProxyMessageType.HANDSHAKE_ACK), TuplesKt.to((byte) 18, ProxyMessageType.HANDSHAKE_DONE));
    }

    private ProxyMessageType(byte by2) {
        this.code = by2;
    }

    /** The message type of a wire byte; UNKNOWN for a byte that names none. */
    public static ProxyMessageType getTypeByCode(byte code) {
        // For example, byte 14 gives UDP_V2_DATAGRAM, while 0, 19 and any negative byte find no
        // entry and give UNKNOWN.
        ProxyMessageType type = (ProxyMessageType) typeByCode.get(code);
        return type != null ? type : UNKNOWN;
    }

    public final byte getCode() {
        return this.code;
    }
}
