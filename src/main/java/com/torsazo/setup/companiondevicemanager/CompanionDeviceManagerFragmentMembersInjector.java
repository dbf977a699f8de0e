/*
 * Static setters that each write one injected value into a field of the fragment, with no checks:
 * the activity, a NavController provider and the setup navigator.
 */
package com.torsazo.setup.companiondevicemanager;

import androidx.activity.ComponentActivity;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class CompanionDeviceManagerFragmentMembersInjector {
  public static void injectActivity(CompanionDeviceManagerFragment instance,
      ComponentActivity activity) {
    instance.componentActivity = activity;
  }

  public static void injectViewModelFactory(CompanionDeviceManagerFragment instance,
      Provider<NavController> viewModelFactory) {
    // Stores the Provider itself, so the NavController is resolved only when get is called on it.
    instance.navController = viewModelFactory;
  }

  public static void injectAnalytics(CompanionDeviceManagerFragment instance,
      SetupNavigator analytics) {
    instance.setupNavigator = analytics;
  }
}
