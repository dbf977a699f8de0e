package com.google.android.gms.internal.wear_companion;

final class zzbu implements zzgyr {
    static final zzgyr zza = new zzbu();

    @Override
    public final boolean zza(int number) {
        zzbv action;
        if (number == 0) {
            action = zzbv.ACTION_UNSPECIFIED;
        } else {
            if (number != 1) {
                action = number != 2 ? null : zzbv.REMOVED;
            } else {
                action = zzbv.ADDED;
            }
        }
        return action != null;
    }

    private zzbu() {
    }
}
