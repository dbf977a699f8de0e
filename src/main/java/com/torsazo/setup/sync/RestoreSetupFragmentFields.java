package com.torsazo.setup.sync;

import binding.ModuleBinding;

import x1.i_2;

import setup.SetupNavigator;

/**
 * Plain setters; setHandlerProvider assigns navControllerSupplier and setSignalHandler assigns
 * setupNavigator, with no null check.
 */
public final class RestoreSetupFragmentFields {
  public static void setHandlerProvider(RestoreSetupFragment instance,
      ModuleBinding<i_2> navControllerSupplier) {
    instance.navControllerSupplier = navControllerSupplier;
  }

  public static void setSignalHandler(RestoreSetupFragment instance,
      SetupNavigator setupNavigator) {
    instance.setupNavigator = setupNavigator;
  }
}
