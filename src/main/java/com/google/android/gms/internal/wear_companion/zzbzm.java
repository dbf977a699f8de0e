package com.google.android.gms.internal.wear_companion;

public final class zzbzm implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    public zzbzm(javax.inject.Provider senderProvider) {
        this.zza = senderProvider;
    }

    /**
     * Builds a new zzbzl around the provided MessageSender on every call.
     */
    @Override
    public final zzbzl get() {
        MessageSender messageSender = (MessageSender) this.zza.get();
        return new zzbzl(messageSender);
    }
}
