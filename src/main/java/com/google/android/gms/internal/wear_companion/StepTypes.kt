package com.google.android.gms.internal.wear_companion

/** The kind of eSIM activation an eSIM setup step belongs to, as its metrics record names it. */
object StepTypes {
  const val DEFAULT_SMDP_SMDS = 1
  const val ACTIVATION_CODE = 2
  const val OPERATION = 3
  const val QR_CODE = 4
}
