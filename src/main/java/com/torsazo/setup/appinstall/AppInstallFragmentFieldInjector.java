/*
 * Static setters that write a NavController supplier and a setup navigator straight into an
 * AppInstallFragment's fields.
 */
package com.torsazo.setup.appinstall;

public final class AppInstallFragmentFieldInjector {
  /**
   * Despite the name, this sets navigatorSupplier, a supplier of androidx.navigation.NavController.
   */
  public static void setViewModelProvider(
      AppInstallFragment appInstallFragment, javax.inject.Provider<androidx.navigation.NavController> navigatorSupplier) {
    appInstallFragment.navigatorSupplier = navigatorSupplier;
  }

  public static void setDependency(
      AppInstallFragment appInstallFragment, setup.SetupNavigator setupNavigator) {
    // This is a plain field write, so the fragment's field must be visible within this package.
    appInstallFragment.setupNavigator = setupNavigator;
  }
}
