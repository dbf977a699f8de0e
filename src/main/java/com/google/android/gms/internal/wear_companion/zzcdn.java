package com.google.android.gms.internal.wear_companion;

public final class zzcdn extends zzgyb implements zzhab {
    private zzcdn() {
        super(zzcdo.zzb);
    }

    public final zzcdn zza(String platform) {
        zzJ();
        zzcdo info = (zzcdo) this.zza;
        info.zzf |= 0x10;
        info.zzk = "Android";
        return this;
    }

    public final zzcdn zzb(String wearVersion) {
        zzJ();
        zzcdo info = (zzcdo) this.zza;
        info.zzf |= 2;
        info.zzh = "wear3";
        return this;
    }

    public final zzcdn zzc(String wearBuild) {
        zzJ();
        zzcdo info = (zzcdo) this.zza;
        info.zzf |= 4;
        info.zzi = "wear3";
        return this;
    }

    public final zzcdn zzd(String osVersion) {
        zzJ();
        zzcdo info = (zzcdo) this.zza;
        osVersion.getClass();
        info.zzf |= 1;
        info.zzg = osVersion;
        return this;
    }

    public final zzcdn zze(String deviceModel) {
        zzJ();
        zzcdo info = (zzcdo) this.zza;
        deviceModel.getClass();
        info.zzf |= 8;
        info.zzj = deviceModel;
        return this;
    }

    zzcdn(zzcdm switchMap) {
        super(zzcdo.zzb);
    }
}
