package com.torsazo.setup.sync;

public final class PermissionSyncViewModelKeys {
  /**
   * Returns the class name of the view model.
   */
  public static String permissionSyncViewModelClassName() {
    // A literal; renaming or moving the view model does not update it.
    return "com.torsazo.setup.sync.PermissionSyncViewModel";
  }
}
