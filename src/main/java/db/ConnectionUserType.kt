package db

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.model.UserType

/**
 * Who a setup is for and how the watch stays connected: the phone owner's own watch, or a
 * supervised child's watch that stays tethered to this phone or runs on its own.
 */
sealed class ConnectionUserType(val userType: UserType, val connectionType: ConnectionType) {
  /** The phone owner's own watch, tethered to this phone. */
  object Default : ConnectionUserType(UserType.STANDARD, ConnectionType.TETHERED)

  /** A supervised child's watch that stays tethered to this phone. */
  object Tethered : ConnectionUserType(UserType.SUPERVISED_CHILD, ConnectionType.TETHERED)

  /** A supervised child's watch that runs on its own once set up. */
  object Managed : ConnectionUserType(UserType.SUPERVISED_CHILD, ConnectionType.UNTETHERED)

  override fun toString(): String = "${javaClass.simpleName}($userType, $connectionType)"
}

/** Whether the watch runs on its own once set up, rather than staying tethered to this phone. */
fun ConnectionUserType.isNonTethered(): Boolean = connectionType != ConnectionType.TETHERED

/** Whether the watch's connection is restricted to the features its connection params allow. */
fun ConnectionUserType.isRestricted(): Boolean = connectionType == ConnectionType.RESTRICTED
