/*
 * Returns the PermissionSyncViewModel class name as a key string. get() delegates to the static
 * method.
 */
package com.torsazo.setup.sync;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PermissionSyncViewModelKeyProvider implements Provider {
  /**
   * Returns the key of the injected ViewModel.
   */
  public static String permissionSyncViewModelKey() {
    // Throws rather than return a null name.
    return Preconditions.checkNotNullFromProvides(PermissionSyncViewModelKeys.permissionSyncViewModelClassName());
  }

  @Override
  public String get() {
    return permissionSyncViewModelKey();
  }
}
