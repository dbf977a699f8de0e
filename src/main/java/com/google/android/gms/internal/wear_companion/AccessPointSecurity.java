package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/** Security of an access point in the watch's scan results (AccessPoint.security). */
public enum AccessPointSecurity implements Internal.EnumLite {
    SECURITY_UNKNOWN(0),
    SECURITY_NONE(1),
    SECURITY_WEP(2),
    SECURITY_PSK(3),
    SECURITY_EAP(4),
    SECURITY_OWE(5),
    SECURITY_SAE(6);

    private final int number;

    AccessPointSecurity(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /** The security with this number; SECURITY_UNKNOWN for a number this version does not know. */
    public static AccessPointSecurity forNumber(int number) {
        for (AccessPointSecurity security : values()) {
            if (security.number == number) {
                return security;
            }
        }
        return SECURITY_UNKNOWN;
    }
}
