/*
 * Builds zzcdo messages through five string setters, each storing its value after copyOnWrite and
 * setting its own bit in zzf: zzd 1, zzb 2, zzc 4, zze 8, zza 0x10.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzcdn extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private zzcdn() {
        super(zzcdo.zzb);
    }

    public final zzcdn zza(String platform) {
        copyOnWrite();
        zzcdo info = (zzcdo) this.instance;
        // 0x10 is the fifth bit, so after all five setters have run zzf is 0x1F.
        info.zzf |= 0x10;
        info.zzk = platform;
        return this;
    }

    public final zzcdn zzb(String wearVersion) {
        copyOnWrite();
        zzcdo info = (zzcdo) this.instance;
        info.zzf |= 2;
        info.zzh = wearVersion;
        return this;
    }

    public final zzcdn zzc(String wearBuild) {
        copyOnWrite();
        zzcdo info = (zzcdo) this.instance;
        info.zzf |= 4;
        info.zzi = wearBuild;
        return this;
    }

    public final zzcdn zzd(String osVersion) {
        copyOnWrite();
        zzcdo info = (zzcdo) this.instance;
        // getClass throws NullPointerException on null before anything is stored, leaving zzf and
        // zzg unchanged.
        osVersion.getClass();
        info.zzf |= 1;
        info.zzg = osVersion;
        return this;
    }

    public final zzcdn zze(String deviceModel) {
        copyOnWrite();
        zzcdo info = (zzcdo) this.instance;
        deviceModel.getClass();
        info.zzf |= 8;
        info.zzj = deviceModel;
        return this;
    }

    zzcdn(zzcdm switchMap) {
        super(zzcdo.zzb);
    }
}
