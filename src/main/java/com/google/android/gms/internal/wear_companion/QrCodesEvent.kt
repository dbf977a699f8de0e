/*
 * Wraps a flow of QR scan results as a CallbackEvent.
 */
package com.google.android.gms.internal.wear_companion

class QrCodesEvent(val qrCodes: kotlinx.coroutines.flow.Flow<*>) : CallbackEvent()
