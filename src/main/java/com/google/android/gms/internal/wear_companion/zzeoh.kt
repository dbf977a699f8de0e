package com.google.android.gms.internal.wear_companion

/** The setup logger, [CallEventListener], under the name the terms-of-service steps use. */
typealias zzeoh = CallEventListener
