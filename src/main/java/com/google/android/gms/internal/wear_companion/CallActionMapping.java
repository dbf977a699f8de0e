/*
 * Gives each CallAction a fixed switch case number stored at its ordinal slot: answer 1,
 * disconnect 2, silence 3, mute 4, unmute 5, hold 6, unhold 7.
 */
package com.google.android.gms.internal.wear_companion;

// Switch lookup table from zzeh ordinals to case numbers.
public final class CallActionMapping {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$zzeh;

    static {
        // The array is sized from the runtime enum, so any slot without an entry here stays 0 and
        // matches no case.
        int[] mapping = new int[CallAction.values().length];
        // Each entry has its own try block, so a constant missing at runtime raises
        // NoSuchFieldError for that slot only and the others still fill.
        try {
            mapping[CallAction.ACTION_ANSWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CallAction.ACTION_DISCONNECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CallAction.ACTION_SILENCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CallAction.ACTION_MUTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CallAction.ACTION_UNMUTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CallAction.ACTION_HOLD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CallAction.ACTION_UNHOLD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$zzeh = mapping;
    }
}
