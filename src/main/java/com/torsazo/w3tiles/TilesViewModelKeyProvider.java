package com.torsazo.w3tiles;

import bindings.ModuleBinding;
import checks.PreferencesDataStores;

public final class TilesViewModelKeyProvider implements ModuleBinding {
    /**
     * Supplies the TilesViewModel class name as the key, passed through checkNotNull.
     */
    public static String provideKey() {
        return PreferencesDataStores.checkNotNull(TilesViewModelClass.getClassName());
    }
}
