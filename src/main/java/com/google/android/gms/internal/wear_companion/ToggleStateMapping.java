/*
 * Stores case 1 for ENABLE and case 2 for DISABLE at their ordinal slots, so switches elsewhere do
 * not depend on enum order.
 */
package com.google.android.gms.internal.wear_companion;

// Switch lookup table from ToggleState ordinals to case numbers.
public final class ToggleStateMapping {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$ToggleState;

    static {
        int[] mapping = new int[ToggleState.values().length];
        // Separate try blocks let a missing constant leave only its own slot at 0, which matches
        // no case.
        try {
            mapping[ToggleState.ENABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ToggleState.DISABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$ToggleState = mapping;
    }
}
