/*
 * Maps the setup flow's string resource ids, read from the setup package's R, to camelCase Java
 * names backed by snake_case resource names. A class with this same simple name lives in the res
 * package too, holding different strings, so check the import before using a field.
 */
package resources;

import com.torsazo.setup.R;

/**
 * The setup flow's strings under the names its permission and phone-switching screens read
 * (resource ids from R).
 */
public final class StringRes {

    private StringRes() {
    }

    public static final int accountsMismatchMessage = R.string.accounts_mismatch_message;
    public static final int apiErrorMessage = R.string.api_error_message;
    public static final int calendarPermissionMessage = R.string.calendar_permission_message;
    /**
     * Unlike most entries, cancel and ok keep their resource names unchanged in Java.
     */
    public static final int cancel = R.string.cancel;
    public static final int connectionErrorMessage = R.string.connection_error_message;
    public static final int contactsPermissionMessage = R.string.contacts_permission_message;
    public static final int locationPermissionMessage = R.string.location_permission_message;
    public static final int locationPermissionRequest = R.string.location_permission_request;
    public static final int locationPermissionTitle = R.string.location_permission_title;
    public static final int ok = R.string.ok;
    public static final int openSettings = R.string.open_settings;
    public static final int phonePermissionMessage = R.string.phone_permission_message;
    public static final int setupFailedTitle = R.string.setup_failed_title;
    public static final int smsPermissionMessage = R.string.sms_permission_message;
}
