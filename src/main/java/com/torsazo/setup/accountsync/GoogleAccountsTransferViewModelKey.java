/*
 * Returns a fixed string spelling a fully qualified class name, used as a view model key.
 */
package com.torsazo.setup.accountsync;

public final class GoogleAccountsTransferViewModelKey {
  public static String getViewModelKey() {
    return "com.torsazo.setup.accountsync.GoogleAccountsTransferViewModel";
  }
}
