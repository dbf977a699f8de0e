package com.google.android.gms.internal.wear_companion

/**
 * The carrier's entitlement server for an ODSA init request: the provisioning vendor (1 Samsung,
 * 2 Ericsson, 3 TS.43, 4 MVS), the spec version, the server's URL and user agent, the
 * authentication mechanisms it accepts and the carrier's parameters.
 */
class EntitlementSpec {
  var version: Int = 0
  var specVersion: String? = null
  var serverUrl: String? = null
  var userAgent: String? = null
  var authMechanisms: List<AuthMechanismSpec> = emptyList()
  var params: List<ConfigParam> = emptyList()
}
