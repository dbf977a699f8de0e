/*
 * Static setters that assign a NavController provider and a SetupNavigator to
 * EmulatorConnectionFragment fields, one setter per field, each overwriting the field's earlier
 * value.
 */
package com.torsazo.setup.emulator;

import javax.inject.Provider;

import androidx.navigation.NavController;

import setup.SetupNavigator;

public final class EmulatorConnectionFragmentSetters {

  /**
   * Stores the Provider itself, not a NavController, so nothing is resolved here.
   */
  public static void injectViewModelProvider(
      EmulatorConnectionFragment instance,Provider<NavController> viewModelProviderProvider) {
    instance.navControllerSupplier = viewModelProviderProvider;
  }

  public static void injectDependency(EmulatorConnectionFragment instance, SetupNavigator dependency) {
    instance.setupNavigator = dependency;
  }
}
