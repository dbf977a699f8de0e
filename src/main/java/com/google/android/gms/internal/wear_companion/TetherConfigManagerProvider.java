package com.google.android.gms.internal.wear_companion;

public final class TetherConfigManagerProvider implements ClientProvider {
    private final BuilderHolder provider;

    public TetherConfigManagerProvider(BuilderHolder provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        MessageSender watchConnection = (MessageSender) provider
                .get();
        return new TetherConfigManagerImpl(watchConnection);
    }
}
