package permission

import reactive.Observable

/** Checks and requests one runtime permission (or group) that a setup step needs. */
interface PermissionManager {
  /** Whether the permission is granted now. */
  fun isGranted(): Boolean

  /** Asks the user for the permission; the result is whether it was granted. */
  fun requestPermissionResults(): Observable<Boolean>

  /** Opens the app's settings page for it; the result is whether it is granted on return. */
  fun openSettingsResults(): Observable<Boolean>

  /** Whether asking would show the system dialog (it doesn't once the user refused for good). */
  val willPopUp: Observable<Boolean>
}
