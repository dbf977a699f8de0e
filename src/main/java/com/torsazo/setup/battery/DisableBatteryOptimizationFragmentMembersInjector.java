/*
 * Static setters that write injected values straight into the fragment's fields, with no checks: a
 * NavController provider and the setup navigator.
 */
package com.torsazo.setup.battery;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class DisableBatteryOptimizationFragmentMembersInjector {
  public static void injectViewModelFactory(DisableBatteryOptimizationFragment instance,
      Provider<NavController> viewModelFactory) {
    // Stores the Provider itself, so a NavController is obtained only when the fragment calls get
    // on it.
    instance.navController = viewModelFactory;
  }

  public static void injectAnalytics(DisableBatteryOptimizationFragment instance,
      SetupNavigator analytics) {
    instance.setupNavigator = analytics;
  }
}
