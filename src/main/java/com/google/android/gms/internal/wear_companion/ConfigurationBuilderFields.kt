/*
 * Extension functions on Configuration.Builder, each forwarding its one value to the matching
 * setter and returning what that setter returns. A parser that knows only field names can
 * therefore fill a builder and chain the calls, as the setters themselves can be chained.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.carrier.Configuration

// The builder's setters under the field names the test configuration parser (JsonTestConfigParser) gives them.

fun Configuration.Builder.carrierName(value: String): Configuration.Builder = setCarrierName(value)

/**
 * subscriptionId is the only Int field; every other field from carrierName to iccid takes a
 * String.
 */
fun Configuration.Builder.subscriptionId(value: Int): Configuration.Builder = setSubscriptionId(value)

fun Configuration.Builder.operatorLabel(value: String): Configuration.Builder = setOperatorLabel(value)

fun Configuration.Builder.countryCode(value: String): Configuration.Builder = setCountryCode(value)

fun Configuration.Builder.language(value: String): Configuration.Builder = setLanguage(value)

fun Configuration.Builder.mccMnc(value: String): Configuration.Builder = setMccMnc(value)

fun Configuration.Builder.spn(value: String): Configuration.Builder = setSpn(value)

fun Configuration.Builder.smdpAddress(value: String): Configuration.Builder = setSmdpAddress(value)

fun Configuration.Builder.smdsAddress(value: String): Configuration.Builder = setSmdsAddress(value)

fun Configuration.Builder.displayName(value: String): Configuration.Builder = setDisplayName(value)

fun Configuration.Builder.iccid(value: String): Configuration.Builder = setIccid(value)

/**
 * The Boolean functions keep the is prefix, while the setters they call drop it:
 * isDataRoamingRequired calls setDataRoamingRequired, and each flag below follows the same
 * pattern.
 */
fun Configuration.Builder.isDataRoamingRequired(value: Boolean): Configuration.Builder = setDataRoamingRequired(value)

fun Configuration.Builder.isDefaultCarrier(value: Boolean): Configuration.Builder = setDefaultCarrier(value)

fun Configuration.Builder.isVolte(value: Boolean): Configuration.Builder = setVolte(value)

fun Configuration.Builder.isSecure(value: Boolean): Configuration.Builder = setSecure(value)

fun Configuration.Builder.isRoamingAllowed(value: Boolean): Configuration.Builder = setRoamingAllowed(value)

fun Configuration.Builder.isOtaEnabled(value: Boolean): Configuration.Builder = setOtaEnabled(value)

fun Configuration.Builder.isDefaultProfile(value: Boolean): Configuration.Builder = setDefaultProfile(value)

fun Configuration.Builder.isWifiCallingEnabled(value: Boolean): Configuration.Builder = setWifiCallingEnabled(value)
