package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;

import app.di.PackageManagerProvider;

public final class PreloadedAssistantsFactory implements Factory {
    private final Provider packageManagerProvider;
    private final Provider setupStateProvider;
    private final Provider messageSenderProvider;
    private final Provider mainDispatcherProvider;

    public PreloadedAssistantsFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.packageManagerProvider = provider;
        this.setupStateProvider = provider2;
        this.messageSenderProvider = provider3;
        this.mainDispatcherProvider = provider4;
    }

    @Override
    public final Object get() {
        PackageManagerProvider packageManagerProvider = (PackageManagerProvider) this.packageManagerProvider;
        PackageManager packageManager = packageManagerProvider.getPackageManager();
        SetupState setupState = (SetupState) this.setupStateProvider.get();
        MessageSender messageSender = (MessageSender) this.messageSenderProvider.get();
        MainDispatcher mainDispatcher = ((MainScopeFactory) this.mainDispatcherProvider).get();
        return new PreloadedAssistantsFetcher(packageManager, setupState, messageSender, mainDispatcher);
    }
}
