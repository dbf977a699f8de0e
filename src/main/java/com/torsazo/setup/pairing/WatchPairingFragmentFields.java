/*
 * Static setters that write injected values straight into a WatchPairingFragment's fields. The
 * NavController provider is stored, not called.
 */
package com.torsazo.setup.pairing;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class WatchPairingFragmentFields {
  public static void setHandlerProvider(WatchPairingFragment instance,
      Provider<NavController> navController) {
    instance.navController = navController;
  }

  public static void setSignalHandler(WatchPairingFragment instance, SetupNavigator setupNavigator) {
    instance.setupNavigator = setupNavigator;
  }
}
