/*
 * Builds zzce protocol-buffer messages, setting the iccid and the peer id through zzce's accessor
 * methods.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzcd extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private zzcd() {
        super(zzce.zzb);
    }

    public final zzcd zza(String iccid) {
        // copyOnWrite runs first, so a message already returned by build is not changed by this
        // setter.
        copyOnWrite();
        zzce.access$14600((zzce) this.instance, iccid);
        return this;
    }

    public final zzcd zzb(String peerId) {
        copyOnWrite();
        zzce.access$14900((zzce) this.instance, peerId);
        return this;
    }

    zzcd(zzbs switchMap) {
        super(zzce.zzb);
    }
}
