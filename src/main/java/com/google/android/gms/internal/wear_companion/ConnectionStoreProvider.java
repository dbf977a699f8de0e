package com.google.android.gms.internal.wear_companion;

public final class ConnectionStoreProvider implements ClientProvider {
    private final Provider2 provider;

    public ConnectionStoreProvider(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new ConnectionTypeModelImpl(((WearDaoProvider) this.provider).get());
    }
}
