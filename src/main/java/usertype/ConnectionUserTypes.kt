package usertype

import com.google.android.libraries.wear.companion.setup.model.UserType
import db.ConnectionUserType

/** Rules that setup applies by the kind of user a watch is set up for. */
object ConnectionUserTypes {
  /** A supervised child's watch is set up under the alternate terms of service. */
  @JvmStatic
  fun requiresAlternateTerms(type: ConnectionUserType): Boolean =
    type.userType == UserType.SUPERVISED_CHILD

  /** A supervised child's watch takes no permission sync from the phone through CDM. */
  @JvmStatic
  fun isUnsupported(type: ConnectionUserType): Boolean = type.userType == UserType.SUPERVISED_CHILD
}
