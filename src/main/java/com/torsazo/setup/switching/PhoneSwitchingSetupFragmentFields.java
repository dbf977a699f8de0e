package com.torsazo.setup.switching;

import binding.ModuleBinding;

import x1.i_2;

import setup.SetupNavigator;

/**
 * Plain setters; setHandlerProvider assigns viewModelFactory and setSignalHandler assigns
 * setupNavigator, with no null check.
 */
public final class PhoneSwitchingSetupFragmentFields {
  public static void setHandlerProvider(PhoneSwitchingSetupFragment instance,
      ModuleBinding<i_2> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setSignalHandler(PhoneSwitchingSetupFragment instance,
      SetupNavigator setupNavigator) {
    instance.setupNavigator = setupNavigator;
  }
}
