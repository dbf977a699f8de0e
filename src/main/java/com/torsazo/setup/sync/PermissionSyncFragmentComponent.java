/*
 * Declares the injection call for a PermissionSyncFragment.
 */
package com.torsazo.setup.sync;

public interface PermissionSyncFragmentComponent {
  void injectPermissionSyncFragment(PermissionSyncFragment permissionSyncFragment);
}
