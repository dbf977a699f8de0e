package com.torsazo.w3device;

import bindings.ModuleBinding;
import checks.PreferencesDataStores;

public final class WatchViewModelKeyProvider implements ModuleBinding {

    /**
     * The key is the fully qualified view model class name, passed through checkNotNull.
     */
    public static String provideKey() {
        return PreferencesDataStores.checkNotNull(WatchViewModelClass.getClassName());
    }
}
