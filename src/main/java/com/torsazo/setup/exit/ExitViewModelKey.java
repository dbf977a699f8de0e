package com.torsazo.setup.exit;

import binding.ModuleBinding;

import common.PreferencesDataStores;

/** Supplies the view model's class name as its binding key. */
public final class ExitViewModelKey implements ModuleBinding {
  public static String viewModelKey() {
    // The key is the class-name string itself, passed through checkNotNull.
    return PreferencesDataStores.checkNotNull(ExitViewModelNames.viewModelClassName());
  }
}
