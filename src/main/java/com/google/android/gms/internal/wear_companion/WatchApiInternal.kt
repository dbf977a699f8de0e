package com.google.android.gms.internal.wear_companion

/** The watch API with the SDK's internal operations, as the setup steps name it. */
typealias WatchApiInternal = WatchManager
