package com.google.android.gms.internal.wear_companion;

public final class SessionStateProvider2 implements ClientProvider {
    public static SessionStateProvider2 getInstance() {
        return ProviderHolder.getInstance();
    }

    @Override  // com.google.android.gms.internal.wear_companion.ClientProvider
    public final Object get() {
        return new PackageSignatureHasher();
    }
}
