package com.google.android.gms.internal.wear_companion

/** The phone's setup status (STARTED, FINISHED, ABORTED) under its obfuscated name. */
typealias zzepz = SetupStatus
