package com.torsazo.setup;

public final class SetUpConfigProvider implements qs.a_2 {
  /**
   * Keeps no state; every call reads the setup API from apiProvider.
   */
  public static cb.i_2 provideSetUpConfig(final ApiProvider apiProvider) {
    return rr.b_2.c(apiProvider.getSetupApi());
  }
}
