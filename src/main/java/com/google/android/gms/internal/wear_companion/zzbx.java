/*
 * Protobuf enum map that resolves a wire number to its UserControlledLoggingDataType constant.
 */
package com.google.android.gms.internal.wear_companion;

/**
 * UserControlledLoggingDataType holds an instance as its com.google.protobuf.Internal.EnumLiteMap.
 */
final class zzbx implements com.google.protobuf.Internal.EnumLiteMap {
    @Override
    public UserControlledLoggingDataType findValueByNumber(int number) {
        // Scans the values in order and returns the first constant whose getNumber() matches.
        for (UserControlledLoggingDataType value : UserControlledLoggingDataType.values()) {
            if (value.getNumber() == number) {
                return value;
            }
        }
        // A number that no constant carries yields null rather than an exception.
        return null;
    }
}
