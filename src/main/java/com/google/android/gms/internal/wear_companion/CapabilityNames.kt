package com.google.android.gms.internal.wear_companion

/**
 * Names of the watch's account APIs: the data item in which the watch publishes its Google
 * accounts, and the capability of the watches that offer the account APIs.
 */
enum class CapabilityNames(private val value: String) {
    ACCOUNT_LIST("accounts/data/wear_installed_accounts"),
    GET_ACCOUNTS("/account/capability/watch/account_apis");

    val path: String
        get() = value

    val capability: String
        get() = value
}
