/*
 * Static setters that write each injected dependency straight into a field of a
 * PermissionBaseDialogFragment: its host activity, a NavController supplier, a permission alert
 * dialog and a setup navigator.
 */
package com.torsazo.setup;

import androidx.activity.ComponentActivity;

public final class PermissionDialogFieldInjector {
  public static void setActivity(
      PermissionBaseDialogFragment permissionBaseDialogFragment, ComponentActivity activity) {
    // This is a direct field write, so the field must be visible to this package.
    permissionBaseDialogFragment.hostActivity = activity;
  }

  /**
   * Despite the name, this sets navigatorSupplier, a supplier of androidx.navigation.NavController.
   */
  public static void setViewModelProvider(
      PermissionBaseDialogFragment permissionBaseDialogFragment,
      javax.inject.Provider<androidx.navigation.NavController> navigatorSupplier) {
    permissionBaseDialogFragment.navController = navigatorSupplier;
  }

  public static void setNavigator(
      PermissionBaseDialogFragment permissionBaseDialogFragment, permissions.PermissionAlertDialog navigator) {
    // The value is stored in permissionAlertDialog, although the parameter is named navigator.
    permissionBaseDialogFragment.permissionAlertDialog = navigator;
  }

  public static void setDependency(
      PermissionBaseDialogFragment permissionBaseDialogFragment, setup.SetupNavigator setupNavigator) {
    // Assigns the navigator as given, replacing any earlier value.
    permissionBaseDialogFragment.setupNavigator = setupNavigator;
  }
}
