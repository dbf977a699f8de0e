package com.google.android.gms.internal.wear_companion

/** The client that sends an ODSA init request: its name and version. */
class ClientInfo {
  var name: String? = null
  var version: String? = null
}
