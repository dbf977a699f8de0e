package com.google.android.gms.internal.wear_companion;

import java.util.Set;

public final class SessionStateFactory implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;

    public SessionStateFactory(javax.inject.Provider setProvider, javax.inject.Provider dataProvider) {
        this.zza = setProvider;
        this.zzb = dataProvider;
    }

    @Override
    public final SessionState get() {
        // Both providers must be these concrete types, or the casts throw ClassCastException. A
        // new SessionState is built on every call.
        Set set = ((dagger.internal.SetFactory) zza).get();
        IoDispatcherHolder dispatcher = ((IoScopeFactory) zzb).get();
        return new SessionState(set, dispatcher);
    }
}
