/*
 * Builds one tag pair at class load and returns that same array on every call.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzbsm {
    private static final String[] zza = TagValidator.makeTagPair(zzbsb.zza(), "[Migration]");

    public static final String[] zza() {
        return zza;
    }
}
