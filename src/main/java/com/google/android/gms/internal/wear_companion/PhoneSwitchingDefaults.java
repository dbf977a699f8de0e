package com.google.android.gms.internal.wear_companion;

public final class PhoneSwitchingDefaults {
    /**
     * The provider object's one instance serves every caller.
     */
    public static final PhoneSwitchingConfigProvider INSTANCE = PhoneSwitchingConfigProvider.INSTANCE;
}
