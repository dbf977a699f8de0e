package com.torsazo.setup.sync;

import binding.ModuleBinding;

import datastores.PreferencesDataStores;

public final class PermissionSyncViewModelKeyProvider implements ModuleBinding {
  /**
   * Returns the key of the injected ViewModel.
   */
  public static String permissionSyncViewModelKey() {
    // The key follows the class-name literal, so editing that string changes the key.
    return PreferencesDataStores.toKey(PermissionSyncViewModelKeys.permissionSyncViewModelClassName());
  }
}
