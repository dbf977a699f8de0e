package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class GooglePayFlowFactory implements Provider {
    private final Provider2 setupStateProvider;
    private final Provider2 payControllerProvider;
    private final Provider2 unusedProvider;

    public GooglePayFlowFactory(Provider2 setupStateProvider, Provider2 payControllerProvider, Provider2 unusedProvider) {
        this.setupStateProvider = setupStateProvider;
        this.payControllerProvider = payControllerProvider;
        this.unusedProvider = unusedProvider;
    }

    @Override
    public final Object get() {
        SetupState setupState = (SetupState) this.setupStateProvider.get();
        GooglePayController payController = (GooglePayController) this.payControllerProvider.get();
        // The dispatcher comes from Dispatchers.getMain(), not from an injected provider. checkNotNull stops a
        // null here, before it can reach the listener's constructor.
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        Preconditions.checkNotNull(mainDispatcher);
        return new GPayPrefetchStepChangedListener(setupState, payController, mainDispatcher);
    }
}
