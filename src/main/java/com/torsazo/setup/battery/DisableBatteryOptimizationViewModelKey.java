/*
 * Returns the view model's fully qualified class name as a key string, both statically and through
 * Provider.get, and fails instead of returning null.
 */
package com.torsazo.setup.battery;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DisableBatteryOptimizationViewModelKey implements Provider {
  /** Returns the key for the view model class. */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(DisableBatteryOptimizationViewModelName.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
