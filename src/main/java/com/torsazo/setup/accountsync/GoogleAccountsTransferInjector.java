/*
 * The injection entry point that the account-transfer fragment base casts its component to.
 */
package com.torsazo.setup.accountsync;

public interface GoogleAccountsTransferInjector {
  void inject(GoogleAccountsTransferFragment fragment);
}
