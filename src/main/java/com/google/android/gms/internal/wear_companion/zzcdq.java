package com.google.android.gms.internal.wear_companion;

public final class zzcdq extends zzgyb implements zzhab {
    private zzcdq() {
        super(zzcdr.zzb);
    }

    public final zzcdq zza(zzcdl status) {
        zzJ();
        zzcdr report = (zzcdr) this.zza;
        status.getClass();
        report.zzi = status;
        report.zzf |= 4;
        return this;
    }

    public final zzcdq zzb(zzcdo deviceInfo) {
        zzJ();
        zzcdr report = (zzcdr) this.zza;
        deviceInfo.getClass();
        report.zzh = deviceInfo;
        report.zzf |= 2;
        return this;
    }

    public final zzcdq zzc(String eventId) {
        zzJ();
        zzcdr report = (zzcdr) this.zza;
        eventId.getClass();
        report.zzg = eventId;
        report.zzf |= 1;
        return this;
    }

    public final zzcdq zzd(zzcdz holder) {
        zzJ();
        zzcdr report = (zzcdr) this.zza;
        zzcea info = (zzcea) holder.zzG();
        info.getClass();
        report.zzj = info;
        report.zzf |= 8;
        return this;
    }

    zzcdq(zzcdp switchMap) {
        super(zzcdr.zzb);
    }
}
