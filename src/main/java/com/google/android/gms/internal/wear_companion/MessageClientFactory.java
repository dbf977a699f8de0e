package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.MessageClient;

public final class MessageClientFactory implements Provider {
    private final Provider2 clientProvider;

    public MessageClientFactory(Provider2 clientProvider) {
        this.clientProvider = clientProvider;
    }

    /**
     * Wraps the provided MessageClient in a new DefaultMessageClientSender on every call.
     */
    @Override
    public final Object get() {
        MessageClient client = (MessageClient) clientProvider.get();
        return new DefaultMessageClientSender(client);
    }
}
