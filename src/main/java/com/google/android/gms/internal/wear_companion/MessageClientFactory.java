/*
 * Provider that takes a MessageClient from the injected provider and wraps it in a new
 * DefaultMessageClientSender on each get call.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.MessageClient;

public final class MessageClientFactory implements javax.inject.Provider {
    private final javax.inject.Provider clientProvider;

    public MessageClientFactory(javax.inject.Provider clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        MessageClient client = (MessageClient) clientProvider.get();
        return new DefaultMessageClientSender(client);
    }
}
