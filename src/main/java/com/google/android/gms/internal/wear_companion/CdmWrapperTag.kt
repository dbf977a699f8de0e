package com.google.android.gms.internal.wear_companion

/** Log tag of [CompanionDeviceManagerWrapper] (10 characters). */
internal const val CdmWrapperTag = "CdmWrapper"
