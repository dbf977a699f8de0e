package com.torsazo.setup.sync;

import binding.ModuleBinding;

import x1.i_2;

import setup.SetupNavigator;

/**
 * Plain setters; setHandlerProvider assigns navControllerSupplier and setSignalHandler assigns
 * setupNavigator, with no null check.
 */
public final class PermissionSyncFragmentFields {
  public static void setHandlerProvider(PermissionSyncFragment instance,
      ModuleBinding<i_2> navControllerSupplier) {
    instance.navControllerSupplier = navControllerSupplier;
  }

  public static void setSignalHandler(PermissionSyncFragment instance,
      SetupNavigator setupNavigator) {
    instance.setupNavigator = setupNavigator;
  }
}
