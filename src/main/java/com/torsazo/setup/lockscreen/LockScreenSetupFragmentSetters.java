/*
 * Static setters that put a NavController provider into LockScreenSetupFragment.navController and
 * a SetupNavigator into its setupNavigator field, replacing any earlier value.
 */
package com.torsazo.setup.lockscreen;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class LockScreenSetupFragmentSetters {

  /**
   * The Provider is stored as is; no NavController is resolved here.
   */
  public static void injectViewModelProvider(
      LockScreenSetupFragment instance,Provider<NavController> viewModelProviderProvider) {
    instance.navController = viewModelProviderProvider;
  }

  public static void injectDependency(LockScreenSetupFragment instance, SetupNavigator dependency) {
    instance.setupNavigator = dependency;
  }
}
