package com.google.android.gms.internal.wear_companion;

public final class CalendarSyncerTag {
    private static final String tag;

    static {
        String s = zzatx.zza("CalendarSyncerImpl");
        zzauc.zza(s);
        tag = s;
    }

    public static final String getTag() {
        return tag;
    }
}
