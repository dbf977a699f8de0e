package com.torsazo.setup.emulator;

import binding.ModuleBinding;

import common.PreferencesDataStores;

/** Supplies the view model's class name as its binding key. */
public final class EmulatorConnectionViewModelKey implements ModuleBinding {
  public static String viewModelKey() {
    // The key is the class-name string itself, passed through checkNotNull.
    return PreferencesDataStores.checkNotNull(EmulatorConnectionViewModelNames.viewModelClassName());
  }
}
