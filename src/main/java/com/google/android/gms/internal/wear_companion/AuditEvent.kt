package com.google.android.gms.internal.wear_companion

/** Base auditing event type used to build the data to record. */
sealed class AuditEvent
