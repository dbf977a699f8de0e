/*
 * Declares the one call the fragment component uses to inject a WatchPairingFragment.
 */
package com.torsazo.setup.pairing;

public interface WatchPairingFragmentComponent {
  void injectWatchPairingFragment(WatchPairingFragment watchPairingFragment);
}
