/*
 * Static setters that assign a ComponentActivity, a NavController provider and a SetupNavigator to
 * NotificationAccessFragment fields. Each setter writes one field and replaces whatever it held
 * before.
 */
package com.torsazo.setup.notification;

import androidx.activity.ComponentActivity;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class NotificationAccessFragmentSetters {

  public static void injectActivity(NotificationAccessFragment instance, ComponentActivity activity) {
    instance.componentActivity = activity;
  }

  /**
   * Stores the Provider itself; no NavController is obtained by this setter.
   */
  public static void injectViewModelProvider(
      NotificationAccessFragment instance,Provider<NavController> viewModelProviderProvider) {
    // The binding lands in navController despite the parameter name.
    instance.navController = viewModelProviderProvider;
  }

  public static void injectDependency(NotificationAccessFragment instance, SetupNavigator dependency) {
    instance.setupNavigator = dependency;
  }
}
