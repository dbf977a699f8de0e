/*
 * Returns the PhoneSwitchingSetupViewModel class name as a key string. get() simply delegates to
 * the static method.
 */
package com.torsazo.setup.switching;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PhoneSwitchingSetupViewModelKeyProvider implements Provider {
  /**
   * Returns the key of the injected ViewModel.
   */
  public static String phoneSwitchingSetupViewModelKey() {
    // A null name makes this throw instead of being returned.
    return Preconditions.checkNotNullFromProvides(PhoneSwitchingSetupViewModelKeys.phoneSwitchingSetupViewModelClassName());
  }

  @Override
  public String get() {
    return phoneSwitchingSetupViewModelKey();
  }
}
