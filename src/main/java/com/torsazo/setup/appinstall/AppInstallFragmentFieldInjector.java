package com.torsazo.setup.appinstall;

public final class AppInstallFragmentFieldInjector {
  /**
   * Despite the name, this sets navigatorSupplier, a supplier of x1.i_2.
   */
  public static void setViewModelProvider(
      AppInstallFragment appInstallFragment, qs.a_2<x1.i_2> navigatorSupplier) {
    appInstallFragment.navigatorSupplier = navigatorSupplier;
  }

  public static void setDependency(
      AppInstallFragment appInstallFragment, zp.b_2 setupNavigator) {
    appInstallFragment.setupNavigator = setupNavigator;
  }
}
