/*
 * Provides the GmsCheckInSetupViewModel class name as a key, with get() delegating to the static
 * method.
 */
package com.torsazo.setup.sync;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GmsCheckInSetupViewModelKeyProvider implements Provider {
  /**
   * Returns the key of the injected ViewModel.
   */
  public static String gmsCheckInSetupViewModelKey() {
    // Throws when the returned name is null.
    return Preconditions.checkNotNullFromProvides(GmsCheckInSetupViewModelKeys.gmsCheckInSetupViewModelClassName());
  }

  @Override
  public String get() {
    return gmsCheckInSetupViewModelKey();
  }
}
