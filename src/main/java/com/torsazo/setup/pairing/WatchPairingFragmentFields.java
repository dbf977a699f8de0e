package com.torsazo.setup.pairing;

import binding.ModuleBinding;

import androidx.navigation.NavController;

import setup.SetupNavigator;

/**
 * Plain setters; setHandlerProvider assigns navController and setSignalHandler assigns
 * setupNavigator, with no null check.
 */
public final class WatchPairingFragmentFields {
  public static void setHandlerProvider(WatchPairingFragment instance,
      ModuleBinding<NavController> navController) {
    instance.navController = navController;
  }

  public static void setSignalHandler(WatchPairingFragment instance, SetupNavigator setupNavigator) {
    instance.setupNavigator = setupNavigator;
  }
}
