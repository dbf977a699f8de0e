/*
 * Interface the Hilt fragment component is cast to when injecting ExitFragment.
 */
package com.torsazo.setup.exit;

public interface ExitFragmentInjector {
  void injectFragment(ExitFragment fragment);
}
