/*
 * Dagger factory that builds a new QrCameraImpl on each get call from a WindowManager and an IO
 * dispatcher holder.
 */
package com.google.android.gms.internal.wear_companion;

import android.view.WindowManager;

public final class WindowHelperProvider implements dagger.internal.Factory {
    private final javax.inject.Provider windowManagerProvider;
    private final javax.inject.Provider settingsProvider;

    public WindowHelperProvider(javax.inject.Provider windowManagerProvider, javax.inject.Provider settingsProvider) {
        this.windowManagerProvider = windowManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final QrCameraImpl get() {
        // Both providers are cast to concrete factory classes, WindowManagerProvider and
        // IoScopeFactory, so any other Provider implementation makes get throw ClassCastException.
        WindowManager windowManager = ((WindowManagerProvider) this.windowManagerProvider).get();
        IoDispatcherHolder ioDispatcherHolder = ((IoScopeFactory) this.settingsProvider).get();
        return new QrCameraImpl(windowManager, ioDispatcherHolder);
    }
}
