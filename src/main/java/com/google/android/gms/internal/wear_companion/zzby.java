package com.google.android.gms.internal.wear_companion;

final class zzby implements com.google.protobuf.Internal.EnumVerifier {
    static final com.google.protobuf.Internal.EnumVerifier zza = new zzby();

    /**
     * Accepts only 0 through 4, the numbers zzbz defines. Any other value maps to null and returns
     * false.
     */
    @Override
    public final boolean isInRange(int value) {
        zzbz defaultType = zzbz.EVENT_TYPE_UNSPECIFIED;
        return (value != 0
                ? value != 1
                ? value != 2 ? value != 3 ? value != 4 ? null : zzbz.ACCOUNT_SYNC : zzbz.CLOUD_SYNC : zzbz.DIAGNOSTIC_LOGGING
                : zzbz.TERMS_OF_SERVICE : zzbz.EVENT_TYPE_UNSPECIFIED) != null;
    }

    private zzby() {}
}
