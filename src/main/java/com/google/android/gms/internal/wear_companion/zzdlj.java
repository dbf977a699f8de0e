package com.google.android.gms.internal.wear_companion;

/** EAP identities (RFC 4187). */
public final class zzdlj {
    private zzdlj() {}

    /** The EAP-AKA permanent identity of an IMSI: "0" before it (null stays null). */
    public static String zzb(String imsi) {
        return imsi == null || imsi.startsWith("0") && imsi.contains("@") ? imsi : "0" + imsi;
    }
}
