package com.torsazo.setup.battery;

/**
 * The Hilt base fragment casts its generated component to this type before injecting.
 */
public interface DisableBatteryOptimizationFragmentComponent {
  /** Injects fields into the given fragment. */
  void inject(DisableBatteryOptimizationFragment fragment);
}
