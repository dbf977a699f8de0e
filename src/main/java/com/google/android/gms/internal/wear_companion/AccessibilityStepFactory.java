/*
 * Dagger factory that builds an AccessibilityStepChangedListener from a setup state, the system
 * AccessibilityManager and a main-dispatcher holder. It reads each one from its provider on every
 * get call, so each call yields a new listener.
 */
package com.google.android.gms.internal.wear_companion;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStepFactory implements dagger.internal.Factory {
    private final javax.inject.Provider setupStateProvider;
    private final javax.inject.Provider accessibilityManagerProvider;
    private final javax.inject.Provider mainDispatcherProvider;

    public AccessibilityStepFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.setupStateProvider = provider;
        this.accessibilityManagerProvider = provider2;
        this.mainDispatcherProvider = provider3;
    }

    @Override
    public final Object get() {
        SetupState setupState = (SetupState) this.setupStateProvider.get();
        AccessibilityManager accessibilityManager = (AccessibilityManager) this.accessibilityManagerProvider.get();
        // Unlike the other two providers, this one is cast to MainScopeFactory itself and must be
        // that class, or the cast throws ClassCastException.
        MainDispatcherHolder mainDispatcher = ((MainScopeFactory) this.mainDispatcherProvider).get();
        return new AccessibilityStepChangedListener(setupState, accessibilityManager, mainDispatcher);
    }
}
