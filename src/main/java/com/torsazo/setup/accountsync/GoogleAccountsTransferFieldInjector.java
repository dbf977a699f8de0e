package com.torsazo.setup.accountsync;

public final class GoogleAccountsTransferFieldInjector {
  /**
   * Despite the name, this sets navigatorSupplier, a supplier of x1.i_2.
   */
  public static void setViewModelProvider(
      GoogleAccountsTransferFragment googleAccountsTransferFragment,
      qs.a_2<x1.i_2> navigatorSupplier) {
    googleAccountsTransferFragment.navigatorSupplier = navigatorSupplier;
  }

  public static void setDependency(
      GoogleAccountsTransferFragment googleAccountsTransferFragment, zp.b_2 setupNavigator) {
    googleAccountsTransferFragment.setupNavigator = setupNavigator;
  }
}
