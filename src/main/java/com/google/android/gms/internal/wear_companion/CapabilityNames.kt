package com.google.android.gms.internal.wear_companion

/**
 * Data item paths and capabilities that a watch offers: the complication providers it writes below
 * COMPLICATION_PROVIDERS, and the capability of a watch that offers restricted complications (names
 * chosen here, README "watch-side names"); the data item in which it publishes its Google accounts
 * (as the accounts' connection params name it) and the capability of a watch that offers the
 * account APIs; the message path on which it removes accounts.
 */
public enum class CapabilityNames(public val path: String = "", public val capability: String = "") {
  COMPLICATION_PROVIDERS(path = "/complication_providers"),
  RESTRICTED_COMPLICATIONS(capability = "restricted_complications"),
  ACCOUNT_LIST(path = "accounts/data/wear_installed_accounts"),
  GET_ACCOUNTS(capability = "/account/capability/watch/account_apis"),
  REMOVE_ACCOUNTS(path = "/accounts/remove"),
}
