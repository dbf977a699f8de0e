package com.torsazo.setup.exit;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/** Supplies the view model's class name as its binding key. */
public final class ExitViewModelKey implements Provider {
  public static String viewModelKey() {
    // The key is the class-name string itself, passed through checkNotNull.
    return Preconditions.checkNotNullFromProvides(ExitViewModelNames.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
