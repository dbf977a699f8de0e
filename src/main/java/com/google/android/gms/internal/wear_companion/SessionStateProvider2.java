/*
 * Dagger factory that returns a new PackageSignatureHasher on each get(); getInstance returns the
 * single shared factory held by ProviderHolder.
 */
package com.google.android.gms.internal.wear_companion;

public final class SessionStateProvider2 implements dagger.internal.Factory {
    public static SessionStateProvider2 getInstance() {
        return ProviderHolder.getInstance();
    }

    @Override  // dagger.internal.Factory
    public final Object get() {
        return new PackageSignatureHasher();
    }
}
