/*
 * Four service states, parsed from their exact, case-sensitive names; unknown names throw
 * IllegalArgumentException.
 */
package com.google.android.gms.internal.wear_companion;

/**
 * Represents the service state.
 */
public enum ServiceState {
    ACTIVATED,
    ACTIVATING,
    DEACTIVATED,
    NOT_SUBSCRIBED;

    public static ServiceState parseState(String name) {
        return ServiceState.valueOf(ServiceState.class, name);
    }
}
