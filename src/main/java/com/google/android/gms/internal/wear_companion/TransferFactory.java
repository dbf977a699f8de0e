package com.google.android.gms.internal.wear_companion;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.google.android.gms.smartdevice.directtransfer.SourceDirectTransferClient;

import app.di.ClientSetupProvider;
import theme.Theme;

public final class TransferFactory implements Factory {
    private final Provider contextProvider;
    private final Provider clientProvider;
    private final Provider transferStateProvider;
    private final Provider writerProvider;
    private final Provider mainDispatcherProvider;
    private final Provider ioDispatcherProvider;
    private final Provider managerProvider;
    private final Provider flagsProvider;
    private final Provider dataProvider;

    public TransferFactory(
            Provider contextProvider,
            Provider clientProvider,
            Provider transferStateProvider,
            Provider writerProvider,
            Provider mainDispatcherProvider,
            Provider ioDispatcherProvider,
            Provider managerProvider,
            Provider flagsProvider,
            Provider dataProvider) {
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
        SourceDirectTransferClient client = ((SourceDirectTransferModule) this.clientProvider).get();
        StreamReaderImpl streamReader = ((TransferStateFactory) this.transferStateProvider).get();
        StreamWriter streamWriter = new StreamWriter();
        MainDispatcher mainDispatcher = ((MainScopeFactory) this.mainDispatcherProvider).get();
        IoCoroutineDispatcher ioDispatcher = ((IoScopeFactory) this.ioDispatcherProvider).get();
        DevicePolicyManager devicePolicyManager = ((DevicePolicyModule) this.managerProvider).get();
        FeatureFlags flags = ((SessionComponentProvider2) this.flagsProvider).get();
        Theme theme = ((ClientSetupProvider) this.dataProvider).get();
        return new DirectTransferAgent(context, client, streamReader, streamWriter, mainDispatcher, ioDispatcher, devicePolicyManager, flags, theme);
    }
}
