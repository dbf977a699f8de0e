package com.torsazo.setup;

public final class SetUpEventHandlerInjector {
  public static void setDependency(
      ConfirmDialogFragment confirmDialogFragment, zp.b_2 setupNavigator) {
    // Overwrites any earlier setupNavigator without checks.
    confirmDialogFragment.setupNavigator = setupNavigator;
  }
}
