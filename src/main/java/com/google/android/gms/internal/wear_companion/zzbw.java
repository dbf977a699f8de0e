package com.google.android.gms.internal.wear_companion;

public final class zzbw extends zzgyb implements zzhab {

    private zzbw() {
        super(zzcf.zzb);
    }

    /**
     * Each setter calls zzJ() before writing through zzcf's accessor, then returns this so calls
     * can be chained.
     */
    public final zzbw zza(zzbv record) {
        zzJ();
        zzcf.access$17000((zzcf) this.zza, record);
        return this;
    }

    public final zzbw zzb(zzbz eventType) {
        zzJ();
        zzcf.access$15300((zzcf) this.zza, eventType);
        return this;
    }

    public final zzbw zzc(zzce source) {
        zzJ();
        zzcf.access$16100((zzcf) this.zza, source);
        return this;
    }

    public final zzbw zzd(zzcr details) {
        zzJ();
        zzcf.access$14600((zzcf) this.zza, details);
        return this;
    }

    public final zzbw zze(zzhbp timestamp) {
        zzJ();
        zzcf.access$14900((zzcf) this.zza, timestamp);
        return this;
    }

    /**
     * The zzbs argument is not read; this builds the same state as the private constructor.
     */
    zzbw(zzbs accessMarker) {
        super(zzcf.zzb);
    }
}
