package com.google.android.gms.internal.wear_companion

/** [ReportingConsentManager] under the name the terms-of-service steps use. */
typealias zzdrh = ReportingConsentManager
