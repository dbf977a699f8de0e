package com.google.android.gms.internal.wear_companion

/** A specific common consent event. */
class EventTypeAuditEvent(val eventType: UserControlledLoggingDataType) : AuditEvent()
