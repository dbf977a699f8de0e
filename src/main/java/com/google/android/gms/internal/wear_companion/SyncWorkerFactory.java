/*
 * Dagger factory that builds a new zzbfn on each get() call from a context, a sync engine, an IO
 * dispatcher holder and a SettingManager.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.settings.SettingManager;

public final class SyncWorkerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider clockSource;
    private final javax.inject.Provider contextSource;
    private final javax.inject.Provider settingsSource;
    private final javax.inject.Provider syncEngineSource;

    public SyncWorkerFactory(javax.inject.Provider contextSource, javax.inject.Provider syncEngineSource, javax.inject.Provider settingsSource, javax.inject.Provider clockSource) {
        this.contextSource = contextSource;
        this.syncEngineSource = syncEngineSource;
        this.settingsSource = settingsSource;
        this.clockSource = clockSource;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextSource.get();
        // syncEngineSource must be a SyncEngineFactory, so each call here builds a fresh zzbfc
        // rather than reusing one.
        zzbfc syncEngine = ((SyncEngineFactory) this.syncEngineSource).get();
        IoDispatcherHolder settings = ((IoScopeFactory) this.settingsSource).get();
        // The provider stored as clockSource yields the SettingManager passed last, and the one
        // stored as settingsSource yields the IO dispatcher holder, so go by the types, not the
        // field names.
        SettingManager settingManager = (SettingManager) this.clockSource.get();
        return new zzbfn(context, syncEngine, settings, settingManager);
    }
}
