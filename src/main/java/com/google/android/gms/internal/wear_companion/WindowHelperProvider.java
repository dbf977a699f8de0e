package com.google.android.gms.internal.wear_companion;

import android.view.WindowManager;

public final class WindowHelperProvider implements ClientProvider {
    private final InstanceProvider windowManagerProvider;
    private final InstanceProvider settingsProvider;

    public WindowHelperProvider(InstanceProvider windowManagerProvider, InstanceProvider settingsProvider) {
        this.windowManagerProvider = windowManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final QrCameraImpl get() {
        WindowManager windowManager = ((WindowManagerProvider) this.windowManagerProvider).get();
        IoDispatcherHolder ioDispatcherHolder = ((IoScopeFactory) this.settingsProvider).create();
        return new QrCameraImpl(windowManager, ioDispatcherHolder);
    }
}
