/*
 * Returns the RestoreSetupViewModel class name as a key string, with get() delegating to the
 * static method.
 */
package com.torsazo.setup.sync;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RestoreSetupViewModelKeyProvider implements Provider {
  /**
   * Returns the key of the injected ViewModel.
   */
  public static String restoreSetupViewModelKey() {
    // Throws if the name is null instead of returning it.
    return Preconditions.checkNotNullFromProvides(RestoreSetupViewModelKeys.restoreSetupViewModelClassName());
  }

  @Override
  public String get() {
    return restoreSetupViewModelKey();
  }
}
