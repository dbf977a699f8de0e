package com.torsazo.w3device;

import bindings.ModuleBinding;
import checks.PreferencesDataStores;
import devices.Device;

public final class WatchViewModelFactoryModule implements ModuleBinding {
    /**
     * Delegates to the assisted factory and passes its result through checkNotNull before
     * providing it.
     */
    public static Device provideFactory(
            Wear3DeviceFactory assistedFactory) {
        return PreferencesDataStores.checkNotNull(assistedFactory.createDevice());
    }
}
