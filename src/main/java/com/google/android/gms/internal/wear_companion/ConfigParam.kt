package com.google.android.gms.internal.wear_companion

/** One carrier parameter of an ODSA init request's entitlement, as a key and its text value. */
class ConfigParam {
  var key: String? = null
  var value: String? = null
}
