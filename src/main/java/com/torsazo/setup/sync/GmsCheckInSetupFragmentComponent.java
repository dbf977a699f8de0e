/*
 * Declares the injection call for a GmsCheckInSetupFragment.
 */
package com.torsazo.setup.sync;

public interface GmsCheckInSetupFragmentComponent {
  void injectGmsCheckInSetupFragment(GmsCheckInSetupFragment gmsCheckInSetupFragment);
}
