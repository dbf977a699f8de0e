/*
 * Dagger factory that assembles a DirectTransferAgent from a context, a direct-transfer client, a
 * stream reader, a stream writer, main and IO dispatchers, a DevicePolicyManager, session flags
 * and a theme. Each get call pulls every dependency from its provider again and constructs a new
 * agent, passing the dependencies in a fixed order.
 */
package com.google.android.gms.internal.wear_companion;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.google.android.gms.smartdevice.directtransfer.SourceDirectTransferClient;

import app.di.ClientSetupProvider;
import theme.Theme;

public final class TransferFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider transferStateProvider;
    private final javax.inject.Provider writerProvider;
    private final javax.inject.Provider mainDispatcherProvider;
    private final javax.inject.Provider ioDispatcherProvider;
    private final javax.inject.Provider managerProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider dataProvider;

    public TransferFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider clientProvider,
            javax.inject.Provider transferStateProvider,
            javax.inject.Provider writerProvider,
            javax.inject.Provider mainDispatcherProvider,
            javax.inject.Provider ioDispatcherProvider,
            javax.inject.Provider managerProvider,
            javax.inject.Provider flagsProvider,
            javax.inject.Provider dataProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.transferStateProvider = transferStateProvider;
        this.writerProvider = writerProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.managerProvider = managerProvider;
        this.flagsProvider = flagsProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public final DirectTransferAgent get() {
        Context context = (Context) this.contextProvider.get();
        // Apart from the context, each provider is cast to a concrete factory or module class and
        // called directly, so a provider of any other class fails with ClassCastException.
        SourceDirectTransferClient client = ((SourceDirectTransferModule) this.clientProvider).get();
        // TransferStateFactory.get builds a new StreamReaderImpl on the IO dispatcher holder, so
        // each agent gets its own reader.
        StreamReaderImpl streamReader = ((TransferStateFactory) this.transferStateProvider).get();
        // A fresh StreamWriter is constructed for each agent; the class has no per-instance state.
        StreamWriter streamWriter = new StreamWriter();
        MainDispatcher mainDispatcher = ((MainScopeFactory) this.mainDispatcherProvider).get();
        IoDispatcherHolder ioDispatcher = ((IoScopeFactory) this.ioDispatcherProvider).get();
        DevicePolicyManager devicePolicyManager = ((DevicePolicyModule) this.managerProvider).get();
        SessionComponent flags = ((SessionComponentFactory) this.flagsProvider).get();
        // ClientSetupProvider's get result is a Theme, which is passed as the agent's last
        // argument.
        Theme theme = ((ClientSetupProvider) this.dataProvider).get();
        return new DirectTransferAgent(context, client, streamReader, streamWriter, mainDispatcher, ioDispatcher, devicePolicyManager, flags, theme);
    }
}
