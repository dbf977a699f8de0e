package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.NodeClient;

public final class NodeClientFactory implements javax.inject.Provider {
    private final javax.inject.Provider nodeProvider;

    public NodeClientFactory(javax.inject.Provider nodeProvider) {
        this.nodeProvider = nodeProvider;
    }

    /**
     * nodeProvider is cast to NodeClientProvider, so any other Provider implementation throws
     * here.
     */
    @Override
    public final Object get() {
        NodeClient client = ((NodeClientModule) nodeProvider).get();
        return new LocalNodeIdProvider(client);
    }
}
