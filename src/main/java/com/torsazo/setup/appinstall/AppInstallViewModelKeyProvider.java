/*
 * Provides the app-install view model key for injection. get() delegates to the static method,
 * which checks for null.
 */
package com.torsazo.setup.appinstall;

public final class AppInstallViewModelKeyProvider implements javax.inject.Provider {
  public static String provideViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppInstallViewModelKey.getViewModelKey());
  }

  @Override
  public String get() {
    return provideViewModelKey();
  }
}
