package com.google.android.gms.internal.wear_companion

/** Which eSIM setup step a metrics record is about. */
object StepKeys {
  const val CONFIRMATION_CODE = 1
  const val CONFIRM_DOWNLOAD = 2
  const val DOWNLOAD_PROFILE = 3
  const val CARRIER_APP = 4
  const val WEB_VIEW = 5
  const val WAIT_PROFILE_DOWNLOAD = 6
  const val ODSA_COMPLETE = 7
  const val QR_SCANNER = 8
  const val ACTIVATION_CODE = 9
  const val FI_FETCH = 10
}
