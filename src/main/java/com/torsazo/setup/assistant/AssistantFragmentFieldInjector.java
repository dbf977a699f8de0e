/*
 * Static setters that write a NavController supplier and a setup navigator directly into an
 * AssistantFragment's fields.
 */
package com.torsazo.setup.assistant;

public final class AssistantFragmentFieldInjector {
  /**
   * Despite the name, this sets navigatorSupplier, a supplier of androidx.navigation.NavController.
   */
  public static void setViewModelProvider(
      AssistantFragment assistantFragment, javax.inject.Provider<androidx.navigation.NavController> navigatorSupplier) {
    assistantFragment.navigatorSupplier = navigatorSupplier;
  }

  public static void setDependency(
      AssistantFragment assistantFragment, setup.SetupNavigator setupNavigator) {
    // This is a plain field write, so the fragment's field must be visible within this package.
    assistantFragment.setupNavigator = setupNavigator;
  }
}
