package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.pay.PayClient;

public final class PayClientApiFactory implements Provider {
    private final Provider2 provider;

    public PayClientApiFactory(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Each call wraps the provider's PayClient in a fresh GooglePayIntentProvider. Any other
        // provided type fails the cast.
        return new GooglePayIntentProvider((PayClient) this.provider.get());
    }
}
