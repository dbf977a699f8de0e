/*
 * Enumerates the activation states; fromString needs the exact, case-sensitive constant name such
 * as "ACTIVATED", otherwise valueOf throws.
 */
package com.google.android.gms.internal.wear_companion;

public enum ActivationState {
    ACTIVATED,
    ACTIVATING,
    DEACTIVATED,
    DEACTIVATED_NO_REUSE,
    NOT_SUBSCRIBED;

    public static ActivationState fromString(String key) {
        return Enum.valueOf(ActivationState.class, key);
    }
}
