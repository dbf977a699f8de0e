/*
 * Interface that the Hilt fragment component is cast to for injecting EmulatorConnectionFragment.
 */
package com.torsazo.setup.emulator;

public interface EmulatorConnectionFragmentInjector {
  void injectFragment(EmulatorConnectionFragment fragment);
}
