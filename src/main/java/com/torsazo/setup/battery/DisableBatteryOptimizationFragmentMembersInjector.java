package com.torsazo.setup.battery;

import qs.a_2;

import x1.i_2;

import setup.SetupNavigator;

/**
 * Static setters that write dependencies straight into the fragment's fields; each call overwrites
 * any earlier value.
 */
public final class DisableBatteryOptimizationFragmentMembersInjector {
  public static void injectViewModelFactory(DisableBatteryOptimizationFragment instance,
      a_2<i_2> viewModelFactory) {
    instance.navController = viewModelFactory;
  }

  public static void injectAnalytics(DisableBatteryOptimizationFragment instance,
      SetupNavigator analytics) {
    instance.setupNavigator = analytics;
  }
}
