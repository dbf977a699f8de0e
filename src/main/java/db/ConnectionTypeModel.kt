package db

import com.google.android.libraries.wear.companion.setup.model.ConnectionType

/** The stored connection type of each paired watch, keyed by its MAC address. */
interface ConnectionTypeModel {
  suspend fun getConnectionType(node: String): ConnectionType?

  suspend fun setConnectionType(node: String, type: ConnectionType)

  suspend fun cleanObsoleteConnectionTypes(list: List<String>)
}
