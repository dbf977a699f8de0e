package com.torsazo.setup.notification;

import binding.ModuleBinding;

import common.PreferencesDataStores;

/** Supplies the view model's class name as its binding key. */
public final class NotificationAccessViewModelKey implements ModuleBinding {
  public static String viewModelKey() {
    // The key is the class-name string itself, passed through checkNotNull.
    return PreferencesDataStores.checkNotNull(NotificationAccessViewModelNames.viewModelClassName());
  }
}
