package com.torsazo.setup.connect;

import qs.a_2;

import x1.i_2;

import setup.SetupNavigator;

/**
 * Static setters that write dependencies straight into the fragment's fields, overwriting earlier
 * values.
 */
public final class WatchConnectionFragmentMembersInjector {
  public static void injectViewModelFactory(WatchConnectionFragment instance,
      a_2<i_2> viewModelFactory) {
    instance.navController = viewModelFactory;
  }

  public static void injectAnalytics(WatchConnectionFragment instance, SetupNavigator analytics) {
    instance.setupNavigator = analytics;
  }
}
