package com.torsazo.setup.lockscreen;

import binding.ModuleBinding;

import common.PreferencesDataStores;

/** Supplies the view model's class name as its binding key. */
public final class LockScreenSetupViewModelKey implements ModuleBinding {
  public static String viewModelKey() {
    // The key is the class-name string itself, passed through checkNotNull.
    return PreferencesDataStores.checkNotNull(LockScreenSetupViewModelNames.viewModelClassName());
  }
}
