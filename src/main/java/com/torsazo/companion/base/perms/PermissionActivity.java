/*
 * Starts the permission request flow and shows its rationale as a Material dialog. start fills an
 * intent through PermissionRequestActivity.fillIntent and launches it for a result under the
 * caller's request code. showRationaleDialog maps the two buttons and dismissal onto the
 * DialogResult callbacks.
 */
package com.torsazo.companion.base.perms;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.torsazo.wear.permission.PermissionRequestActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import res.PermissionStrings;

public class PermissionActivity extends PermissionRequestActivity {

  private static void handleNegativeClick(DialogResult result, DialogInterface i, int which) {
    result.onNegative();
  }

  private static void handlePositiveClick(DialogResult result, DialogInterface i, int which) {
    result.onPositive();
  }

  private static void handleDismiss(DialogResult result, DialogInterface dialog) {
    // Dialog window being closed, treat it as a negative click
    result.onNegative();
  }

  /**
   * The result comes back to the caller's onActivityResult under the given requestCode.
   */
  public static void start(
      Activity caller, int requestCode, String[] permissions, String requestName, String rationale) {
    Intent intent = PermissionRequestActivity.fillIntent(new Intent(caller, PermissionActivity.class),
        permissions, requestName, rationale);
    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    caller.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void showRationaleDialog(boolean isDenied, String description, DialogResult result) {
    // Only the positive label depends on the denied state; the negative label is always the same.
    int positive = isDenied ? PermissionStrings.permissionDeniedPositive : PermissionStrings.permissionPositive;

    // Because the dialog is cancelable, back presses and outside touches dismiss it, and that
    // reaches onNegative through the dismiss listener.
    new MaterialAlertDialogBuilder(this)
        .setMessage(description)
        .setCancelable(true)
        .setNegativeButton(PermissionStrings.permissionNegative,
            (i, which) -> handleNegativeClick(result, i, which))
        .setPositiveButton(positive,
            (i, which) -> handlePositiveClick(result, i, which))
        .setOnDismissListener(dialog -> handleDismiss(result, dialog))
        .create()
        .show();
  }
}
