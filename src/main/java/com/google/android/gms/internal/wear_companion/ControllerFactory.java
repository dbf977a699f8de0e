package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.pm.PackageManager;

import app.di.PackageManagerProvider;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class ControllerFactory implements ClientProvider {
    private final BuilderHolder contextProvider;
    private final BuilderHolder messageReceiverProvider;
    private final BuilderHolder settingsProvider;
    private final BuilderHolder sessionFactory;
    private final BuilderHolder extraProvider;
    private final BuilderHolder executorProvider;
    private final BuilderHolder extraProvider2;
    private final BuilderHolder clockProvider;
    private final BuilderHolder connectionStateProvider;
    private final BuilderHolder stopwatchProvider;
    private final BuilderHolder packageManagerProvider;
    private final BuilderHolder extraProvider3;

    public ControllerFactory(BuilderHolder contextProvider, BuilderHolder messageReceiverProvider, BuilderHolder settingsProvider, BuilderHolder sessionFactory, BuilderHolder extraProvider, BuilderHolder executorProvider, BuilderHolder extraProvider2, BuilderHolder clockProvider, BuilderHolder connectionStateProvider, BuilderHolder stopwatchProvider, BuilderHolder packageManagerProvider, BuilderHolder extraProvider3) {
        this.contextProvider = contextProvider;
        this.messageReceiverProvider = messageReceiverProvider;
        this.settingsProvider = settingsProvider;
        this.sessionFactory = sessionFactory;
        this.extraProvider = extraProvider;
        this.executorProvider = executorProvider;
        this.extraProvider2 = extraProvider2;
        this.clockProvider = clockProvider;
        this.connectionStateProvider = connectionStateProvider;
        this.stopwatchProvider = stopwatchProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.extraProvider3 = extraProvider3;
    }

    @Override  // com.google.android.gms.internal.wear_companion.ClientProvider
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        MessageClientReceiver messageReceiver = (MessageClientReceiver) this.messageReceiverProvider.get();
        MediaRemoteController remoteController = ((MediaRemoteControllerFactory) this.settingsProvider).get();
        MediaDataItemHandler dataItemHandler = ((SessionFactory) this.sessionFactory).get();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        ProvisionChecks.checkNotNull(mainDispatcher);
        TaskExecutor executor = ((TaskExecutorFactory) this.executorProvider).get();
        PackageSignatureHasher signatureHasher = new PackageSignatureHasher();
        Clock clock = (Clock) this.clockProvider.get();
        WatchConnectionMonitor connectionMonitor = ((WatchConnectionMonitorFactory) this.connectionStateProvider).get();
        Stopwatch stopwatch = (Stopwatch) this.stopwatchProvider.get();
        PackageManager packageManager = ((PackageManagerProvider) this.packageManagerProvider).getPackageManager();
        CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
        ProvisionChecks.checkNotNull(backgroundDispatcher);
        return new WearMediaControlProxy(context, messageReceiver, remoteController, dataItemHandler, mainDispatcher, executor, signatureHasher, clock, connectionMonitor, stopwatch, packageManager, backgroundDispatcher);
    }
}
