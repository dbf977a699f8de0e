package com.google.android.gms.internal.wear_companion

/**
 * Data item paths and capabilities that a watch offers: the complication providers it writes below
 * COMPLICATION_PROVIDERS, and the capability of a watch that offers restricted complications (names
 * chosen here, README "watch-side names").
 */
public enum class CapabilityNames(public val path: String = "", public val capability: String = "") {
  COMPLICATION_PROVIDERS(path = "/complication_providers"),
  RESTRICTED_COMPLICATIONS(capability = "restricted_complications"),
}
