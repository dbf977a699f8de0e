package com.google.android.gms.internal.wear_companion

/** Base type of the eSIM events. */
sealed class EsimFlowEvent
