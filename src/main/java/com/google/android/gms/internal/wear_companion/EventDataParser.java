package com.google.android.gms.internal.wear_companion;

/** Parses audit events of the audit recording data spec; the inverse of {@link EventDataMapper}. */
public final class EventDataParser implements DataSpecConverter {
    @Override
    public final Object fromBytes(byte[] bytes) {
        try {
            return zzcf.parseFrom(bytes);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
