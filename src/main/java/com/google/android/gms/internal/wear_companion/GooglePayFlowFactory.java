/*
 * Builds a new GPayPrefetchStepChangedListener on each get() from the setup state, the pay
 * controller and the main coroutine dispatcher. The state and controller are taken from their
 * providers, in that order, before the dispatcher is read.
 */
package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class GooglePayFlowFactory implements javax.inject.Provider {
    private final javax.inject.Provider setupStateProvider;
    private final javax.inject.Provider payControllerProvider;
    private final javax.inject.Provider unusedProvider;

    /**
     * Stores the three providers without calling them; all work waits until get().
     */
    public GooglePayFlowFactory(javax.inject.Provider setupStateProvider, javax.inject.Provider payControllerProvider, javax.inject.Provider unusedProvider) {
        this.setupStateProvider = setupStateProvider;
        this.payControllerProvider = payControllerProvider;
        this.unusedProvider = unusedProvider;
    }

    @Override
    public final Object get() {
        // Both casts throw ClassCastException if a provider yields another type, before any
        // listener exists.
        SetupState setupState = (SetupState) this.setupStateProvider.get();
        GooglePayController payController = (GooglePayController) this.payControllerProvider.get();
        // The dispatcher comes from Dispatchers.getMain(), not from an injected provider. checkNotNull stops a
        // null here, before it can reach the listener's constructor.
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        dagger.internal.Preconditions.checkNotNull(mainDispatcher);
        return new GPayPrefetchStepChangedListener(setupState, payController, mainDispatcher);
    }
}
