package com.torsazo.setup.battery;

public final class DisableBatteryOptimizationViewModelName {
  /** Returns the name of the view model class */
  public static String viewModelClassName() {
    // Must stay equal to the view model's fully qualified class name.
    return "com.torsazo.setup.battery.DisableBatteryOptimizationViewModel";
  }
}
