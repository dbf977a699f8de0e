/*
 * Supplies the account-transfer view model key for injection. The static method and get() return
 * the same non-null constant.
 */
package com.torsazo.setup.accountsync;

public final class GoogleAccountsTransferViewModelKeyProvider implements javax.inject.Provider {
  public static String provideViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(GoogleAccountsTransferViewModelKey.getViewModelKey());
  }

  @Override
  public String get() {
    return provideViewModelKey();
  }
}
