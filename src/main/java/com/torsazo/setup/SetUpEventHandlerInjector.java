/*
 * Injects the setup navigator into a ConfirmDialogFragment by assigning its field directly.
 */
package com.torsazo.setup;

public final class SetUpEventHandlerInjector {
  public static void setDependency(
      ConfirmDialogFragment confirmDialogFragment, setup.SetupNavigator setupNavigator) {
    confirmDialogFragment.setupNavigator = setupNavigator;
  }
}
