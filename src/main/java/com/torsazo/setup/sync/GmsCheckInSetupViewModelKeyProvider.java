package com.torsazo.setup.sync;

import binding.ModuleBinding;

import datastores.PreferencesDataStores;

public final class GmsCheckInSetupViewModelKeyProvider implements ModuleBinding {
  /**
   * Returns the key of the injected ViewModel.
   */
  public static String gmsCheckInSetupViewModelKey() {
    // The key follows the class-name literal, so editing that string changes the key.
    return PreferencesDataStores.toKey(GmsCheckInSetupViewModelKeys.gmsCheckInSetupViewModelClassName());
  }
}
