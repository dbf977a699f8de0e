/*
 * Builds zzcf protobuf messages. Each builder starts from zzcf.zzb as its default instance and
 * fills fields through zzcf's static access methods. Setters change the builder's own instance and
 * return the builder.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzbw extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {

    private zzbw() {
        super(zzcf.zzb);
    }

    /**
     * Each setter calls copyOnWrite() before writing through zzcf's accessor, then returns this so calls
     * can be chained.
     */
    public final zzbw zza(zzbv record) {
        copyOnWrite();
        zzcf.access$17000((zzcf) this.instance, record);
        return this;
    }

    public final zzbw zzb(UserControlledLoggingDataType eventType) {
        copyOnWrite();
        zzcf.access$15300((zzcf) this.instance, eventType);
        return this;
    }

    public final zzbw zzc(zzce source) {
        copyOnWrite();
        zzcf.access$16100((zzcf) this.instance, source);
        return this;
    }

    public final zzbw zzd(SettingsMessage details) {
        copyOnWrite();
        zzcf.access$14600((zzcf) this.instance, details);
        return this;
    }

    public final zzbw zze(com.google.protobuf.Timestamp timestamp) {
        copyOnWrite();
        zzcf.access$14900((zzcf) this.instance, timestamp);
        return this;
    }

    /**
     * Package-visible constructor that reaches the same starting state as the private one, so
     * other classes in this package can create builders.
     */
    zzbw(zzbs accessMarker) {
        super(zzcf.zzb);
    }
}
