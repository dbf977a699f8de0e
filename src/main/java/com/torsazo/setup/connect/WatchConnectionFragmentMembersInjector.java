/*
 * Static setters that assign injected values straight to the fragment's fields with no checks: a
 * NavController provider and the setup navigator.
 */
package com.torsazo.setup.connect;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class WatchConnectionFragmentMembersInjector {
  public static void injectViewModelFactory(WatchConnectionFragment instance,
      Provider<NavController> viewModelFactory) {
    instance.navController = viewModelFactory;
  }

  public static void injectAnalytics(WatchConnectionFragment instance, SetupNavigator analytics) {
    instance.setupNavigator = analytics;
  }
}
