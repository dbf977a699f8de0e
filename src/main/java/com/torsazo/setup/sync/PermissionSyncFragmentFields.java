/*
 * Static setters that write injected values into a PermissionSyncFragment's fields. The
 * NavController provider is kept, not invoked.
 */
package com.torsazo.setup.sync;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class PermissionSyncFragmentFields {
  public static void setHandlerProvider(PermissionSyncFragment instance,
      Provider<NavController> navControllerSupplier) {
    instance.navControllerSupplier = navControllerSupplier;
  }

  public static void setSignalHandler(PermissionSyncFragment instance,
      SetupNavigator setupNavigator) {
    instance.setupNavigator = setupNavigator;
  }
}
