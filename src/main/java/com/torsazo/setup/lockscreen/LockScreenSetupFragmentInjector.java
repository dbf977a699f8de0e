/*
 * Interface the Hilt fragment component is cast to when injecting LockScreenSetupFragment.
 */
package com.torsazo.setup.lockscreen;

public interface LockScreenSetupFragmentInjector {
  void injectFragment(LockScreenSetupFragment fragment);
}
