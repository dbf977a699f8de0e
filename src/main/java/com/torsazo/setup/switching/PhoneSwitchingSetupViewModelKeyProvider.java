package com.torsazo.setup.switching;

import binding.ModuleBinding;

import datastores.PreferencesDataStores;

public final class PhoneSwitchingSetupViewModelKeyProvider implements ModuleBinding {
  /**
   * Returns the key of the injected ViewModel.
   */
  public static String phoneSwitchingSetupViewModelKey() {
    // The key follows the class-name literal, so editing that string changes the key too.
    return PreferencesDataStores.toKey(PhoneSwitchingSetupViewModelKeys.phoneSwitchingSetupViewModelClassName());
  }
}
