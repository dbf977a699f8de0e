/*
 * Static setters that store injected values into a GmsCheckInSetupFragment's fields.
 * setHandlerProvider keeps the NavController provider unresolved, in navControllerSupplier.
 */
package com.torsazo.setup.sync;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class GmsCheckInSetupFragmentFields {
  public static void setHandlerProvider(GmsCheckInSetupFragment instance,
      Provider<NavController> navControllerSupplier) {
    instance.navControllerSupplier = navControllerSupplier;
  }

  public static void setSignalHandler(GmsCheckInSetupFragment instance,
      SetupNavigator setupNavigator) {
    instance.setupNavigator = setupNavigator;
  }
}
