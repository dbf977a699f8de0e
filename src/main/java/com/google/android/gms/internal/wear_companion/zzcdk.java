/*
 * Builds zzcdl messages, writing the string zzg and the int zzh directly and recording each write
 * as a presence bit in zzf.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzcdk extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private zzcdk() {
        super(zzcdl.zzb);
    }

    public final zzcdk zza(String label) {
        copyOnWrite();
        zzcdl message = (zzcdl) this.instance;
        // Bit 1 marks zzg as set and bit 2 in zzb marks zzh; OR keeps any bit the other setter
        // already set.
        message.zzf |= 1;
        message.zzg = label;
        return this;
    }

    public final zzcdk zzb(int status) {
        copyOnWrite();
        zzcdl message = (zzcdl) this.instance;
        message.zzf |= 2;
        message.zzh = status;
        return this;
    }

    zzcdk(zzcdj switchMap) {
        super(zzcdl.zzb);
    }
}
