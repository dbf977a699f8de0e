package com.google.android.gms.internal.wear_companion

// Names as the contact lookup of bridged calls calls them.

/** The outcome of a contact lookup: a [ValidResult], or [IdleCallState] when there is none. */
typealias ContactResult = ValidationResult

/** Whether a contact lookup was started (PreQueryResult's status). */
typealias QueryStatus = SyncStatus

internal typealias ContactLookupLogging = ContactLookupTag

/** Whether the SDK looks up the contacts of bridged calls. */
internal fun app.style.CallBridgingConfiguration.contactLookupEnabled() = contactLookupEnabled
