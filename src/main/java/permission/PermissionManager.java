package permission;

import reactive.Observable;

/**
 * One runtime permission (or group) the watch setup needs from the phone: whether it is granted,
 * and the answers of asking for it in the system dialog or on the app's settings page.
 */
public interface PermissionManager {
    boolean isGranted();

    /** Asks for the permission; true once granted. */
    Observable<Boolean> requestPermissionResults();

    /** Opens the app's settings page for it; true if it is granted on return. */
    Observable<Boolean> openSettingsResults();

    /** Whether asking would show the system dialog (it doesn't once the user refused for good). */
    Observable<Boolean> getWillPopUp();
}
