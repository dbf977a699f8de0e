package com.google.android.gms.internal.wear_companion;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStepFactory implements Factory {
    private final Provider setupStateProvider;
    private final Provider accessibilityManagerProvider;
    private final Provider mainDispatcherProvider;

    public AccessibilityStepFactory(Provider provider, Provider provider2, Provider provider3) {
        this.setupStateProvider = provider;
        this.accessibilityManagerProvider = provider2;
        this.mainDispatcherProvider = provider3;
    }

    @Override
    public final Object get() {
        SetupState setupState = (SetupState) this.setupStateProvider.get();
        AccessibilityManager accessibilityManager = (AccessibilityManager) this.accessibilityManagerProvider.get();
        MainDispatcher mainDispatcher = ((MainScopeFactory) this.mainDispatcherProvider).get();
        return new AccessibilityStepChangedListener(setupState, accessibilityManager, mainDispatcher);
    }
}
