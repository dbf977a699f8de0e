package com.torsazo.setup.pairing;

import binding.ModuleBinding;

import datastores.PreferencesDataStores;

public final class WatchPairingViewModelKeyProvider implements ModuleBinding {
  /**
   * Returns the key of the injected ViewModel.
   */
  public static String watchPairingViewModelKey() {
    // The key follows the class-name literal, so editing that string changes the key.
    return PreferencesDataStores.toKey(WatchPairingViewModelKeys.watchPairingViewModelClassName());
  }
}
