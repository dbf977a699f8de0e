/*
 * Dagger factory that builds a PreloadedAssistantsFetcher from the PackageManager, a setup state,
 * a message sender and a main-dispatcher holder, fetching all four fresh on every get call. The
 * first and last providers are themselves cast to PackageManagerProvider and MainScopeFactory, so
 * they must be those classes.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;

import app.di.PackageManagerProvider;

public final class PreloadedAssistantsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider packageManagerProvider;
    private final javax.inject.Provider setupStateProvider;
    private final javax.inject.Provider messageSenderProvider;
    private final javax.inject.Provider mainDispatcherProvider;

    public PreloadedAssistantsFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.packageManagerProvider = provider;
        this.setupStateProvider = provider2;
        this.messageSenderProvider = provider3;
        this.mainDispatcherProvider = provider4;
    }

    @Override
    public final Object get() {
        PackageManagerProvider packageManagerProvider = (PackageManagerProvider) this.packageManagerProvider;
        PackageManager packageManager = packageManagerProvider.getPackageManager();
        // The middle two providers are used through get, and their results are cast to SetupState
        // and MessageSender, failing with ClassCastException otherwise.
        SetupState setupState = (SetupState) this.setupStateProvider.get();
        MessageSender messageSender = (MessageSender) this.messageSenderProvider.get();
        MainDispatcherHolder mainDispatcher = ((MainScopeFactory) this.mainDispatcherProvider).get();
        return new PreloadedAssistantsFetcher(packageManager, setupState, messageSender, mainDispatcher);
    }
}
