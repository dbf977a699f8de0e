package com.google.android.gms.internal.wear_companion

/**
 * Outcome of sending a text message for the watch; [code] goes back to the watch with the result.
 * The radio failures keep SmsManager's numbers.
 */
enum class SmsResult(val code: Int) {
  RESULT_OK(0),
  ERROR_GENERIC_FAILURE(1),
  ERROR_RADIO_OFF(2),
  ERROR_NULL_PDU(3),
  ERROR_NO_SERVICE(4),
  ERROR_CANCELLED(5),
  ERROR_NO_PERMISSION(6),
  ERROR_NO_BODY(7),
  ERROR_INVALID_URI_FORMAT(8),
}
