package com.torsazo.setup.lockscreen;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/** Supplies the view model's class name as its binding key. */
public final class LockScreenSetupViewModelKey implements Provider {
  public static String viewModelKey() {
    // The key is the class-name string itself, passed through checkNotNull.
    return Preconditions.checkNotNullFromProvides(LockScreenSetupViewModelNames.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
