package permission

import reactive.Observable

/** Checks and requests one runtime permission (or group) that a setup step needs. */
interface PermissionManager {
  /** Whether the permission is granted now. */
  fun isGranted(): Boolean

  /** Asks the user for the permission; the result is whether it was granted. */
  fun requestPermissionResults(): Observable<Boolean>
}
