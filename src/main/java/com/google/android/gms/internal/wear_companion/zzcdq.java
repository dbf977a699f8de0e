/*
 * Builds zzcdr reports, each setter storing a field after copyOnWrite and marking it in zzf: zzc
 * sets the string zzg (1), zzb the zzcdo (2), zza the zzcdl (4), zzd the zzcea (8).
 */
package com.google.android.gms.internal.wear_companion;

public final class zzcdq extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private zzcdq() {
        super(zzcdr.zzb);
    }

    public final zzcdq zza(zzcdl status) {
        copyOnWrite();
        zzcdr report = (zzcdr) this.instance;
        // Null-checks through getClass before storing, so a null argument throws
        // NullPointerException and leaves zzi and its bit untouched.
        status.getClass();
        report.zzi = status;
        report.zzf |= 4;
        return this;
    }

    public final zzcdq zzb(zzcdo deviceInfo) {
        copyOnWrite();
        zzcdr report = (zzcdr) this.instance;
        deviceInfo.getClass();
        report.zzh = deviceInfo;
        report.zzf |= 2;
        return this;
    }

    public final zzcdq zzc(String eventId) {
        copyOnWrite();
        zzcdr report = (zzcdr) this.instance;
        eventId.getClass();
        report.zzg = eventId;
        report.zzf |= 1;
        return this;
    }

    public final zzcdq zzd(zzcdz holder) {
        copyOnWrite();
        zzcdr report = (zzcdr) this.instance;
        // The holder is built at call time, so later edits to that builder do not reach this
        // report.
        zzcea info = (zzcea) holder.build();
        info.getClass();
        report.zzj = info;
        report.zzf |= 8;
        return this;
    }

    zzcdq(zzcdp switchMap) {
        super(zzcdr.zzb);
    }
}
