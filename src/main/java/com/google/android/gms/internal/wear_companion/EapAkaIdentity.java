package com.google.android.gms.internal.wear_companion;

/** EAP identities (RFC 4187). */
public final class EapAkaIdentity {
    private EapAkaIdentity() {}

    /** The EAP-AKA permanent identity of an IMSI: "0" before it (null stays null). */
    public static String permanentIdentity(String imsi) {
        return imsi == null || imsi.startsWith("0") && imsi.contains("@") ? imsi : "0" + imsi;
    }
}
