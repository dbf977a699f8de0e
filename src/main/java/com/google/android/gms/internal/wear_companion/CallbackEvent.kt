package com.google.android.gms.internal.wear_companion

/**
 * What starting the camera preview gives: [QrCodesEvent] or [NoOpState] (a Java class, so not sealed).
 */
abstract class CallbackEvent
