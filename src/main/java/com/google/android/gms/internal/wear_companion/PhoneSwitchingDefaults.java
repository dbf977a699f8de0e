package com.google.android.gms.internal.wear_companion;

public final class PhoneSwitchingDefaults {
    /**
     * One shared provider, built with a null argument, serves every caller.
     */
    public static final PhoneSwitchingConfigProvider INSTANCE = new PhoneSwitchingConfigProvider(null);
}
