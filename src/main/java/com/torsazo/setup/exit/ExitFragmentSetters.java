/*
 * Static setters that assign a ComponentActivity, a NavController provider and a SetupNavigator to
 * ExitFragment fields, each replacing the field's previous value.
 */
package com.torsazo.setup.exit;

import androidx.activity.ComponentActivity;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class ExitFragmentSetters {

  public static void injectActivity(ExitFragment instance, ComponentActivity activity) {
    instance.componentActivity = activity;
  }

  /**
   * Keeps the Provider itself; no NavController is obtained by this setter.
   */
  public static void injectViewModelProvider(
      ExitFragment instance,Provider<NavController> viewModelProviderProvider) {
    instance.navController = viewModelProviderProvider;
  }

  public static void injectDependency(ExitFragment instance, SetupNavigator dependency) {
    instance.setupNavigator = dependency;
  }
}
