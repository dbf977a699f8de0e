package com.google.android.gms.internal.wear_companion

/** [LocationConsentChecker] under the name the terms-of-service steps use. */
typealias zzeci = LocationConsentChecker
