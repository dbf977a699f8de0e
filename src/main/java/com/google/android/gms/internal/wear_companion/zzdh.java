/*
 * Builder for zzdi messages. Both constructors pass zzdi.zzb to the protobuf lite builder, and the
 * zzdg argument is ignored.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdh extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private zzdh() {
        super(zzdi.zzb);
    }

    zzdh(zzdg marker) {
        super(zzdi.zzb);
    }
}
