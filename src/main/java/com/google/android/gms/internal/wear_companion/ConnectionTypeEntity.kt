package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType

/** Mappings from node Ids to [ConnectionType].  */
data class ConnectionTypeEntity(
    val address: String,
    val connectionType: ConnectionType,
)
