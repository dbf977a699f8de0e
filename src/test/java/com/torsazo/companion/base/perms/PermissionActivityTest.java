/*
 * Starts the permission activity with a camera request that the shared permission request helper
 * filled into the intent, then answers it as denied. The denial must bring up a dialog whose
 * positive button opens this app's settings page. After that, the activity finishes with a
 * cancelled result.
 */
package com.torsazo.companion.base.perms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import com.torsazo.wear.permission.PermissionRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
  @Test
  public void refusedPermissionOffersTheAppSettingsAndCancels() {
    String[] permissions = {Manifest.permission.CAMERA};
    Intent intent = PermissionRequestActivity.fillIntent(
        new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class),
        permissions, "camera", "The camera scans the code.");
    PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    ShadowActivity shadow = shadowOf(activity);
    ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
    shadow.getNextStartedActivity(); // the system's permission request

    // The request code is taken from the recorded request, so the result matches the activity's
    // own request.
    activity.onRequestPermissionsResult(request.requestCode, permissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The positive button must carry the shared permission-denied label.
    assertEquals(activity.getString(res.PermissionStrings.permissionDeniedPositive),
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling runs whatever the click posts before the started activity and the finish are read.
    shadowOf(Looper.getMainLooper()).idle();

    // The app settings screen is opened, and the activity finishes with a cancelled result because
    // the permission was not granted.
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
  }
}
