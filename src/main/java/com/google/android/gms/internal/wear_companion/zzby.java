/*
 * Protobuf enum verifier that accepts a wire number only if it maps to a
 * UserControlledLoggingDataType constant.
 */
package com.google.android.gms.internal.wear_companion;

final class zzby implements com.google.protobuf.Internal.EnumVerifier {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    static final com.google.protobuf.Internal.EnumVerifier zza = new zzby();

    /**
     * Accepts only 0 through 4, the numbers UserControlledLoggingDataType defines. Any other value maps to null and returns
     * false.
     */
    @Override
    public final boolean isInRange(int value) {
        UserControlledLoggingDataType defaultType = UserControlledLoggingDataType.EVENT_TYPE_UNSPECIFIED;
        // Worked case: 3 selects DIAGNOSTIC_LOGGING, which is non-null, so the result is true. 7
        // fails every test, falls to null, and the result is false.
        return (value != 0
                ? value != 1
                ? value != 2 ? value != 3 ? value != 4 ? null : UserControlledLoggingDataType.ACCOUNT_SYNC : UserControlledLoggingDataType.CLOUD_SYNC : UserControlledLoggingDataType.DIAGNOSTIC_LOGGING
                : UserControlledLoggingDataType.TERMS_OF_SERVICE : UserControlledLoggingDataType.EVENT_TYPE_UNSPECIFIED) != null;
    }

    private zzby() {}
}
