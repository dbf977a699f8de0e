package com.google.android.gms.internal.wear_companion;

// Mapper for audit events of the audit recording data spec.
public final class EventDataMapper implements com.google.common.base.Function {
    @Override
    public final Object apply(Object event) {
        // Any input other than an audit event (zzcf) throws ClassCastException here.
        com.google.protobuf.AbstractMessageLite e = (zzcf) event;

        DataSpec eventSpec = AuditRecordingConfig.eventSpec;

        return e.toByteArray();
    }
}
