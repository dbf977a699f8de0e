/*
 * Returns false for every input; the two setupState getters run only when setupState is non-null,
 * and their results and featureFlags are not used.
 */
package com.google.android.gms.internal.wear_companion;

public final class ConnectionStateChecker {
    public static final boolean checkConnection(SessionComponent featureFlags, SetupState setupState) {
        if (setupState != null) {
            setupState.getConnectionUserType();
        }
        if (setupState != null) {
            setupState.isPhoneSwitching();
        }
        return false;
    }
}
