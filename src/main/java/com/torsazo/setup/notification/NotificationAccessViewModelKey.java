package com.torsazo.setup.notification;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/** Supplies the view model's class name as its binding key. */
public final class NotificationAccessViewModelKey implements Provider {
  public static String viewModelKey() {
    // The key is the class-name string itself, passed through checkNotNull.
    return Preconditions.checkNotNullFromProvides(NotificationAccessViewModelNames.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
