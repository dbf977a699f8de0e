package esim.flow

/**
 * [Configuration] for the case when a BLOB requests the user to log in via a web page.
 *
 * @property shouldKeepCookies whether to persist the associated cookies with a provisioning
 *   request.
 * @property entitlementServerUrl The url to the entitlement server for a given carrier.
 */
data class Authentication(val shouldKeepCookies: Boolean, val entitlementServerUrl: String) :
  Configuration()
