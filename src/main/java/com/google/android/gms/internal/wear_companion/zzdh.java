package com.google.android.gms.internal.wear_companion;

public final class zzdh extends zzgyb implements zzhab {
    private zzdh() {
        super(zzdi.zzb);
    }

    /**
     * The zzdg argument is never read; this constructor matches the private one but is visible
     * within the package.
     */
    zzdh(zzdg marker) {
        super(zzdi.zzb);
    }
}
