package com.google.android.gms.internal.wear_companion

// ODSA error code 9000 (system error) ends polling like EuiccNoOp.
val EuiccSystemError: EsimFlowEvent get() = EuiccNoOp.INSTANCE

typealias ProfileActivatedEvent = ActivationUpdatedEvent

typealias DownloadErrorEvent = EuiccError2

typealias EuiccDetailedError = AuthenticationErrorEvent

typealias DownloadResult = ProfileInfo2

val odsaTag: String get() = LogTag.getOdsaTag()
