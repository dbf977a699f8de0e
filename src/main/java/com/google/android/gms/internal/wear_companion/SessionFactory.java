package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class SessionFactory implements ClientProvider {
    private final BuilderHolder dataWriterProvider;
    private final BuilderHolder messageSenderProvider;
    private final BuilderHolder preferenceProvider;
    private final BuilderHolder sessionStatusProvider;
    private final BuilderHolder extraProvider;

    public SessionFactory(BuilderHolder dataWriterProvider, BuilderHolder messageSenderProvider, BuilderHolder preferenceProvider, BuilderHolder sessionStatusProvider, BuilderHolder extraProvider) {
        this.dataWriterProvider = dataWriterProvider;
        this.messageSenderProvider = messageSenderProvider;
        this.preferenceProvider = preferenceProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.extraProvider = extraProvider;
    }

    @Override  // com.google.android.gms.internal.wear_companion.ClientProvider
    public final MediaDataItemHandler get() {
        DataClientWriter dataWriter = (DataClientWriter) this.dataWriterProvider.get();
        MessageSender messageSender = (MessageSender) this.messageSenderProvider.get();
        PreferenceStore preferences = ((PreferenceProvider) this.preferenceProvider).get();
        SessionStatus sessionStatus = ((SessionStatusProvider) this.sessionStatusProvider).get();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        ProvisionChecks.checkNotNull(mainDispatcher);
        return new MediaDataItemHandler(dataWriter, messageSender, preferences, sessionStatus, mainDispatcher);
    }
}
