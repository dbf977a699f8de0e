package com.google.android.gms.internal.wear_companion

/** The log tags of the call action and DTMF request listeners, under the names the listeners use. */
typealias CallActionLogging = CallActionRequestTag

typealias DtmfLogging = CallDtmfRequestTag
