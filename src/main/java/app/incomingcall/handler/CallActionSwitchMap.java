/*
 * Builds a lookup table once, at class load, that maps CallAction ordinals to small case numbers:
 * 1 for ACTION_ANSWER, 2 for ACTION_SILENCE, and 0 for every other ordinal.
 */
package app.incomingcall.handler;

import com.google.android.gms.internal.wear_companion.CallAction;

public final class CallActionSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$zzeh;

    static {
        int[] iArr = new int[CallAction.values().length];
        // If a constant is missing at run time, NoSuchFieldError is caught and that slot stays 0.
        try {
            iArr[CallAction.ACTION_ANSWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CallAction.ACTION_SILENCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$zzeh = iArr;
    }
}
