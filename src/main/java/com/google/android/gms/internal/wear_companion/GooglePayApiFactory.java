package com.google.android.gms.internal.wear_companion;

public final class GooglePayApiFactory implements Provider {
    private final Provider2 provider;

    public GooglePayApiFactory(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Each call returns a new controller. The provider must yield a GooglePayIntentProvider,
        // or the cast throws.
        return new GooglePayController((GooglePayIntentProvider) this.provider.get());
    }
}
