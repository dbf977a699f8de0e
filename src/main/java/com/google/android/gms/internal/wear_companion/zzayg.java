package com.google.android.gms.internal.wear_companion;

/** CompanionInternalApiModel: holds the internal APIs once the application process is initialized. */
public final class zzayg {
    public static final zzayg zza = new zzayg();
    private volatile Object[] apis = new Object[4];

    private zzayg() {
    }

    public final void zze(Object first, Object second, Object third, Object fourth) {
        this.apis = new Object[] {first, second, third, fourth};
    }
}
