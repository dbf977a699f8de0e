/*
 * Tells protobuf parsing which numbers are valid AppType2 values: a number is in range only when
 * some AppType2 constant reports it as its number.
 */
package com.google.android.gms.internal.wear_companion;

/** Accepts the wire numbers of {@link AppType2}. */
final class SettingsEnumVerifier implements com.google.protobuf.Internal.EnumVerifier {
    @Override
    public final boolean isInRange(int number) {
        // Scans every constant in turn; a number that matches none falls through to false.
        for (AppType2 type : AppType2.values()) {
            if (type.getNumber() == number) {
                return true;
            }
        }
        return false;
    }
}
