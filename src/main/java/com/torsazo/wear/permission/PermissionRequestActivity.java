/*
 * Runs one permission request as a short-lived activity. The caller fills the intent with
 * fillIntent. onCreate then finishes at once, shows the subclass's rationale, or asks the system,
 * and onRequestPermissionsResult turns the system's answer into a result code. The permissions
 * array read in onCreate feeds every check, and grant state is always read back from the system,
 * never from the callback's arrays. Every exit goes through finishWith, so the result is set at
 * most once.
 */
package com.torsazo.wear.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torsazo.android.common.utils.Logger;

/**
 * Asks for the runtime permissions named in its intent and finishes with RESULT_OK once all are
 * granted, RESULT_CANCELED otherwise. Where the system wants a reason shown first, or after a
 * permanent denial, the subclass shows the rationale; after a permanent denial its positive button
 * opens the app's system settings page.
 */
public abstract class PermissionRequestActivity extends AppCompatActivity {

    private static final String TAG = "PermissionRequest";
    private static final String EXTRA_PERMISSIONS = "permission.request.permissions";
    private static final String EXTRA_NAME = "permission.request.name";
    private static final String EXTRA_RATIONALE = "permission.request.rationale";
    /**
     * onRequestPermissionsResult ignores results with any other request code, such as requests the
     * subclass starts itself.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * How the user left the rationale dialog.
     */
    public interface DialogResult {
        void onPositive();

        void onNegative();
    }

    private String[] permissions;
    private String rationale;

    /**
     * Stores the arguments under this class's extra keys; the name is only logged, and the
     * rationale becomes the dialog's description.
     */
    public static Intent fillIntent(Intent intent, String[] permissions, String requestName, String rationale) {
        return intent.putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_NAME, requestName)
                .putExtra(EXTRA_RATIONALE, rationale);
    }

    protected abstract void showRationaleDialog(boolean isDenied, String description, DialogResult result);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        rationale = getIntent().getStringExtra(EXTRA_RATIONALE);
        Logger.debug(TAG, "request %s", getIntent().getStringExtra(EXTRA_NAME));
        // A missing permissions extra finishes with RESULT_OK at once, and so does an empty array,
        // because allGranted then finds nothing denied.
        if (permissions == null || allGranted()) {
            finishWith(RESULT_OK);
        } else if (savedInstanceState == null) {
            // Runs only on first creation, so a recreated activity does not show the rationale or
            // ask again.
            if (shouldShowRationale()) {
                showRationaleDialog(false, rationale,
                        firstAnswer(this::request, () -> finishWith(RESULT_CANCELED)));
            } else {
                request();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Grants are re-read for every permission, so one denial among several still counts as not
        // granted.
        if (allGranted()) {
            finishWith(RESULT_OK);
        } else if (shouldShowRationale()) {
            finishWith(RESULT_CANCELED);
        } else {
            // The settings page opens and the activity cancels together, so a grant made there is
            // only seen by a later request.
            showRationaleDialog(true, rationale, firstAnswer(() -> {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
                finishWith(RESULT_CANCELED);
            }, () -> finishWith(RESULT_CANCELED)));
        }
    }

    /**
     * The dialog may report again when it is dismissed after a button; only its first answer
     * counts.
     */
    private static DialogResult firstAnswer(Runnable positive, Runnable negative) {
        // The answered flag belongs to one dialog, so each call to showRationaleDialog gets a
        // fresh guard.
        return new DialogResult() {
            private boolean answered;

            @Override
            public void onPositive() {
                if (!answered) {
                    answered = true;
                    positive.run();
                }
            }

            @Override
            public void onNegative() {
                if (!answered) {
                    answered = true;
                    negative.run();
                }
            }
        };
    }

    private void request() {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    private boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean shouldShowRationale() {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    private void finishWith(int resultCode) {
        // Skips a second result once finish has been called, for example from a late dialog
        // callback.
        if (!isFinishing()) {
            setResult(resultCode);
            finish();
        }
    }
}
