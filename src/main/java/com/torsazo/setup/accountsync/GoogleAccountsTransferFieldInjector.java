/*
 * Static setters that fill a GoogleAccountsTransferFragment's NavController supplier and setup
 * navigator fields directly.
 */
package com.torsazo.setup.accountsync;

public final class GoogleAccountsTransferFieldInjector {
  /**
   * Despite the name, this sets navController, a supplier of androidx.navigation.NavController.
   */
  public static void setViewModelProvider(
      GoogleAccountsTransferFragment googleAccountsTransferFragment,
      javax.inject.Provider<androidx.navigation.NavController> navigatorSupplier) {
    googleAccountsTransferFragment.navController = navigatorSupplier;
  }

  public static void setDependency(
      GoogleAccountsTransferFragment googleAccountsTransferFragment, setup.SetupNavigator setupNavigator) {
    // This is a direct field write, so the fragment's field must be visible within this package.
    googleAccountsTransferFragment.setupNavigator = setupNavigator;
  }
}
