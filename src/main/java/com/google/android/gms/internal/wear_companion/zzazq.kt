package com.google.android.gms.internal.wear_companion

/** [AuditRecorder] under the name the terms-of-service steps use. */
typealias zzazq = AuditRecorder
