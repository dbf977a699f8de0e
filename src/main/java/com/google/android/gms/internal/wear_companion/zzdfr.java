/*
 * Creates a new SuspendedNotificationSourceImpl on each get(), wrapping the zzdew returned by its
 * single provider.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdfr implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    public zzdfr(javax.inject.Provider communicatorProvider) {
        this.zza = communicatorProvider;
    }

    @Override
    public final Object get() {
        zzdew communicator = (zzdew) this.zza.get();
        return new SuspendedNotificationSourceImpl(communicator);
    }
}
