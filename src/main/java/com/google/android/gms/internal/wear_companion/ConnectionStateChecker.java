package com.google.android.gms.internal.wear_companion;

public final class ConnectionStateChecker {
    public static final boolean checkConnection(FeatureFlags featureFlags, SetupState setupState) {
        if (setupState != null) {
            setupState.getConnectionUserType();
        }
        if (setupState != null) {
            setupState.isPhoneSwitching();
        }
        return false;
    }
}
