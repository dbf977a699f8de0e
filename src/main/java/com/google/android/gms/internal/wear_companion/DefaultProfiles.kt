/*
 * A ProfileInfo2 variant holding a set of distinct carrier names.
 */
package com.google.android.gms.internal.wear_companion

data class DefaultProfiles(val carrierNames: Set<String>) : ProfileInfo2()
