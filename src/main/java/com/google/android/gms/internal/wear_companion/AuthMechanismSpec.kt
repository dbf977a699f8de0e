package com.google.android.gms.internal.wear_companion

/** An authentication mechanism that the carrier's entitlement server accepts ("EAP-AKA", "OpenID Connect"). */
class AuthMechanismSpec {
  var name: String? = null
  var isEnabled: Boolean = false
}
