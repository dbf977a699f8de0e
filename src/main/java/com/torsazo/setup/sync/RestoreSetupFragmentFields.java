/*
 * Static setters that place injected values into a RestoreSetupFragment's fields. The
 * NavController provider is stored without being called.
 */
package com.torsazo.setup.sync;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class RestoreSetupFragmentFields {
  public static void setHandlerProvider(RestoreSetupFragment instance,
      Provider<NavController> navControllerSupplier) {
    instance.navControllerSupplier = navControllerSupplier;
  }

  public static void setSignalHandler(RestoreSetupFragment instance,
      SetupNavigator setupNavigator) {
    instance.setupNavigator = setupNavigator;
  }
}
