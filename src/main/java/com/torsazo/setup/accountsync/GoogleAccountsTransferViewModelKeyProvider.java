package com.torsazo.setup.accountsync;

public final class GoogleAccountsTransferViewModelKeyProvider implements qs.a_2 {
  /**
   * Keeps no state; returns the same fixed key on every call.
   */
  public static String provideViewModelKey() {
    return rr.b_2.c(GoogleAccountsTransferViewModelKey.getViewModelKey());
  }
}
