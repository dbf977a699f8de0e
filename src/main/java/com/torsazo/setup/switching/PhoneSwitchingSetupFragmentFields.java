/*
 * Static setters that assign injected values directly to a PhoneSwitchingSetupFragment's fields.
 * setHandlerProvider stores the NavController provider in viewModelFactory without calling it.
 */
package com.torsazo.setup.switching;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class PhoneSwitchingSetupFragmentFields {
  public static void setHandlerProvider(PhoneSwitchingSetupFragment instance,
      Provider<NavController> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setSignalHandler(PhoneSwitchingSetupFragment instance,
      SetupNavigator setupNavigator) {
    instance.setupNavigator = setupNavigator;
  }
}
