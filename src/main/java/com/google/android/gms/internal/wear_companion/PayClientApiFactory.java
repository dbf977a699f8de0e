/*
 * Builds a new GooglePayIntentProvider on every get() around the PayClient from the wrapped
 * provider. Any other type fails with ClassCastException.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.pay.PayClient;

public final class PayClientApiFactory implements javax.inject.Provider {
    private final javax.inject.Provider provider;

    public PayClientApiFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new GooglePayIntentProvider((PayClient) this.provider.get());
    }
}
