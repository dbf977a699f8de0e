/*
 * Dagger factory that builds a new MediaDataItemHandler on each get() from a data writer, a
 * message sender, preferences, a commit status and the main dispatcher.
 */
package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class SessionFactory implements dagger.internal.Factory {
    private final javax.inject.Provider dataWriterProvider;
    private final javax.inject.Provider messageSenderProvider;
    private final javax.inject.Provider preferenceProvider;
    private final javax.inject.Provider sessionStatusProvider;
    private final javax.inject.Provider extraProvider;

    public SessionFactory(javax.inject.Provider dataWriterProvider, javax.inject.Provider messageSenderProvider, javax.inject.Provider preferenceProvider, javax.inject.Provider sessionStatusProvider, javax.inject.Provider extraProvider) {
        this.dataWriterProvider = dataWriterProvider;
        this.messageSenderProvider = messageSenderProvider;
        this.preferenceProvider = preferenceProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.extraProvider = extraProvider;
    }

    @Override  // dagger.internal.Factory
    public final MediaDataItemHandler get() {
        DataClientWriter dataWriter = (DataClientWriter) this.dataWriterProvider.get();
        MessageSender messageSender = (MessageSender) this.messageSenderProvider.get();
        // These two fields are cast to PreferenceProvider and SessionStatusProvider, and their own
        // get() is called, so they must be bound to those factory types or a ClassCastException
        // follows.
        PreferenceStore preferences = ((PreferenceProvider) this.preferenceProvider).get();
        SessionCommitStatus sessionStatus = ((SessionStatusProvider) this.sessionStatusProvider).get();
        // The main dispatcher comes straight from Dispatchers rather than a provider; checkNotNull
        // throws if it is null.
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        dagger.internal.Preconditions.checkNotNull(mainDispatcher);
        return new MediaDataItemHandler(dataWriter, messageSender, preferences, sessionStatus, mainDispatcher);
    }
}
