package com.torsazo.setup;

public final class SetUpStateProvider implements qs.a_2 {
  public static WatchSetupState provideSetUpState(final ApiProvider apiProvider) {
    // Calls createSetupState on every invocation, so callers never share a state through this
    // class.
    return rr.b_2.c(apiProvider.createSetupState());
  }
}
