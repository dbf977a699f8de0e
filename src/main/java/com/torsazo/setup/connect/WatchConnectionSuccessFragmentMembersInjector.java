/*
 * Single static setter that assigns the injected setup navigator to the fragment's field, with no
 * null check.
 */
package com.torsazo.setup.connect;

import setup.SetupNavigator;

public final class WatchConnectionSuccessFragmentMembersInjector {
  public static void injectAnalytics(WatchConnectionSuccessFragment instance,
      SetupNavigator analytics) {
    instance.setupNavigator = analytics;
  }
}
