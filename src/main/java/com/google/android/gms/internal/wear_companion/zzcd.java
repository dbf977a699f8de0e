package com.google.android.gms.internal.wear_companion;

public final class zzcd extends zzgyb implements zzhab {
    private zzcd() {
        super(zzce.zzb);
    }

    public final zzcd zza(String iccid) {
        zzJ();
        zzce.access$14600((zzce) this.zza, iccid);
        return this;
    }

    public final zzcd zzb(String peerId) {
        zzJ();
        zzce.access$14900((zzce) this.zza, peerId);
        return this;
    }

    zzcd(zzbs switchMap) {
        super(zzce.zzb);
    }
}
