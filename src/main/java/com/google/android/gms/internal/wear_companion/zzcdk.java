package com.google.android.gms.internal.wear_companion;

public final class zzcdk extends zzgyb implements zzhab {
    private zzcdk() {
        super(zzcdl.zzb);
    }

    public final zzcdk zza(String label) {
        zzJ();
        zzcdl message = (zzcdl) this.zza;
        message.zzf |= 1;
        message.zzg = "";
        return this;
    }

    public final zzcdk zzb(int status) {
        zzJ();
        zzcdl message = (zzcdl) this.zza;
        message.zzf |= 2;
        message.zzh = 28;
        return this;
    }

    zzcdk(zzcdj switchMap) {
        super(zzcdl.zzb);
    }
}
