/*
 * Protobuf lite enum of app kinds, each tied to a fixed wire number from 0 to 6 that getNumber
 * returns.
 */
package com.google.android.gms.internal.wear_companion;

public enum AppType2 implements com.google.protobuf.Internal.EnumLite {
    APP_UNKNOWN(0),
    APP_HOME(1),
    APP_ANDROID_COMPANION(2),
    APP_IOS_COMPANION(3),
    APP_SAFETY(4),
    APP_ANDROID_SETUP_WIZARD(5),
    APP_PDMS(6);

    private static final com.google.protobuf.Internal.EnumVerifier verifier = new SettingsEnumVerifier();
    private final int value;

    AppType2(int x) {
        this.value = x;
    }

    @Override
    public final String toString() {
        // Prints the wire number, so APP_HOME shows as "1", not as its constant name.
        return Integer.toString(this.value);
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
