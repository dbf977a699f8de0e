package com.torsazo.setup;

/**
 * Keeps no state of its own; every call asks apiProvider again for the account API.
 */
public final class SetUpApiProvider implements qs.a_2 {
  public static u8.b_2 provideSetUpApi(final ApiProvider apiProvider) {
    return rr.b_2.c(apiProvider.getAccountApi());
  }
}
