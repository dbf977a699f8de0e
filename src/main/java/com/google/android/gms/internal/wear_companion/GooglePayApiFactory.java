/*
 * Builds a new GooglePayController on every get() from the GooglePayIntentProvider the wrapped
 * provider supplies. Any other type fails with ClassCastException.
 */
package com.google.android.gms.internal.wear_companion;

public final class GooglePayApiFactory implements javax.inject.Provider {
    private final javax.inject.Provider provider;

    public GooglePayApiFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new GooglePayController((GooglePayIntentProvider) this.provider.get());
    }
}
