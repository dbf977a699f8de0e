/*
 * Builds the CompanionSdk name and version tag pair once at class load and returns that same array
 * to every caller.
 */
package com.google.android.gms.internal.wear_companion;

public final class CompanionSdkInfo {
    private static final String[] sdkInfo;

    static {
        sdkInfo = TagPairs.pairBuilder.buildTagPair("CompanionSdk", "[2.25.3]");
    }

    public static final String[] getSdkInfo() {
        return sdkInfo;
    }
}
