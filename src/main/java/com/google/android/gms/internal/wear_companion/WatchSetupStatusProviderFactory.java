package com.google.android.gms.internal.wear_companion;

public final class WatchSetupStatusProviderFactory implements ClientProvider {
    private final BuilderHolder provider;

    public WatchSetupStatusProviderFactory(BuilderHolder builderHolder) {
        this.provider = builderHolder;
    }

    @Override
    public final Object get() {
        return new RestoreStatusMessageClient((MessageSender) this.provider.get());
    }
}
