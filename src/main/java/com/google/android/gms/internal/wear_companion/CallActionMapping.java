package com.google.android.gms.internal.wear_companion;

// Switch lookup table from zzeh ordinals to case numbers.
public final class CallActionMapping {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$zzeh;

    static {
        int[] mapping = new int[zzeh.values().length];
        try {
            mapping[zzeh.ACTION_ANSWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[zzeh.ACTION_DISCONNECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[zzeh.ACTION_SILENCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[zzeh.ACTION_MUTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[zzeh.ACTION_UNMUTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[zzeh.ACTION_HOLD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[zzeh.ACTION_UNHOLD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$zzeh = mapping;
    }
}
