/*
 * Names kinds of user-controlled logging data as protobuf enum values; each constant holds its
 * wire number, which getNumber returns and toString prints.
 */
package com.google.android.gms.internal.wear_companion;

public enum UserControlledLoggingDataType implements com.google.protobuf.Internal.EnumLite {
    EVENT_TYPE_UNSPECIFIED(0),
    TERMS_OF_SERVICE(1),
    DIAGNOSTIC_LOGGING(2),
    CLOUD_SYNC(3),
    ACCOUNT_SYNC(4);
    private static final com.google.protobuf.Internal.EnumLiteMap zzf = new zzbx();
    /**
     * The wire number from the constant's declaration, such as 4 for ACCOUNT_SYNC.
     */
    private final int zzh;

    UserControlledLoggingDataType(int value) {
        this.zzh = value;
    }

    /**
     * Returns the numeric value, not the name; for example, CLOUD_SYNC prints "3".
     */
    @Override
    public final String toString() {
        return Integer.toString(this.zzh);
    }

    @Override
    public final int getNumber() {
        return this.zzh;
    }
}
