/*
 * Declares the single injection call for a PhoneSwitchingSetupFragment.
 */
package com.torsazo.setup.switching;

public interface PhoneSwitchingSetupFragmentComponent {
  void injectPhoneSwitchingSetupFragment(PhoneSwitchingSetupFragment phoneSwitchingSetupFragment);
}
