/*
 * Dagger factory that assembles a new WearMediaControlProxy on each get() call from the twelve
 * providers it stores. Some dependencies come from plain Provider.get() calls, others by casting a
 * provider field to a concrete factory type and calling that factory's own get(), and a few are
 * built directly: the main-dispatcher holder, a fresh PackageSignatureHasher and the IO
 * dispatcher. Whether the provided parts are shared between proxies depends on their providers,
 * but the directly built parts are new every time.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.pm.PackageManager;

import app.di.PackageManagerProvider;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ControllerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider messageReceiverProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider sessionFactory;
    private final javax.inject.Provider extraProvider;
    private final javax.inject.Provider executorProvider;
    private final javax.inject.Provider extraProvider2;
    private final javax.inject.Provider clockProvider;
    private final javax.inject.Provider connectionStateProvider;
    private final javax.inject.Provider stopwatchProvider;
    private final javax.inject.Provider packageManagerProvider;
    private final javax.inject.Provider extraProvider3;

    /**
     * Only stores the providers; nothing is resolved until get(), so building the factory has no
     * side effects.
     */
    public ControllerFactory(javax.inject.Provider contextProvider, javax.inject.Provider messageReceiverProvider, javax.inject.Provider settingsProvider, javax.inject.Provider sessionFactory, javax.inject.Provider extraProvider, javax.inject.Provider executorProvider, javax.inject.Provider extraProvider2, javax.inject.Provider clockProvider, javax.inject.Provider connectionStateProvider, javax.inject.Provider stopwatchProvider, javax.inject.Provider packageManagerProvider, javax.inject.Provider extraProvider3) {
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

    @Override  // dagger.internal.Factory
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        MessageListenerRegistry messageReceiver = (MessageListenerRegistry) this.messageReceiverProvider.get();
        // The field is cast to MediaRemoteControllerFactory instead of read through
        // Provider.get(), so it must be bound to that exact factory type or a ClassCastException
        // is thrown when get() runs; the same holds for the casts to SessionFactory,
        // TaskExecutorFactory, WatchConnectionMonitorFactory and PackageManagerProvider below.
        MediaRemoteController remoteController = ((MediaRemoteControllerFactory) this.settingsProvider).get();
        MediaDataItemHandler dataItemHandler = ((SessionFactory) this.sessionFactory).get();
        // The main dispatcher is wrapped in a new holder on every call, and checkNotNull keeps
        // Dagger's non-null contract before it is passed on.
        MainDispatcherHolder mainDispatcher = new MainDispatcherHolder(Dispatchers.getMain());
        dagger.internal.Preconditions.checkNotNull(mainDispatcher);
        TaskExecutor executor = ((TaskExecutorFactory) this.executorProvider).get();
        PackageSignatureHasher signatureHasher = new PackageSignatureHasher();
        Clock clock = (Clock) this.clockProvider.get();
        WatchConnectionMonitor connectionMonitor = ((WatchConnectionMonitorFactory) this.connectionStateProvider).get();
        Stopwatch stopwatch = (Stopwatch) this.stopwatchProvider.get();
        PackageManager packageManager = ((PackageManagerProvider) this.packageManagerProvider).getPackageManager();
        // The IO dispatcher is what the proxy receives as its background dispatcher; checkNotNull
        // throws NullPointerException if it is null.
        CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
        dagger.internal.Preconditions.checkNotNull(backgroundDispatcher);
        // Argument order follows the WearMediaControlProxy constructor, so changing the order here
        // changes which dependency each parameter gets.
        return new WearMediaControlProxy(context, messageReceiver, remoteController, dataItemHandler, mainDispatcher, executor, signatureHasher, clock, connectionMonitor, stopwatch, packageManager, backgroundDispatcher);
    }
}
