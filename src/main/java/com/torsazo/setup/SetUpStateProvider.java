/*
 * Provides a WatchSetupState by calling ApiProvider.createSetupState() on each call, throwing on
 * null.
 */
package com.torsazo.setup;

public final class SetUpStateProvider {
  public static WatchSetupState provideSetUpState(final ApiProvider apiProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(apiProvider.createSetupState());
  }
}
