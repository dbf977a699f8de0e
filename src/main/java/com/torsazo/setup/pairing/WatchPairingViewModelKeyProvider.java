/*
 * Supplies the WatchPairingViewModel class name as a key string, both statically and through
 * get().
 */
package com.torsazo.setup.pairing;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WatchPairingViewModelKeyProvider implements Provider {
  /**
   * Returns the key of the injected ViewModel.
   */
  public static String watchPairingViewModelKey() {
    // Throws rather than return a null key.
    return Preconditions.checkNotNullFromProvides(WatchPairingViewModelKeys.watchPairingViewModelClassName());
  }

  @Override
  public String get() {
    return watchPairingViewModelKey();
  }
}
