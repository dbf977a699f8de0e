/*
 * Data class pairing a Rating2 with a supportsThumbs flag; equality compares both.
 */
package com.google.android.gms.internal.wear_companion

data class UserRating(
    val rating: Rating2,
    val supportsThumbs: Boolean,
)
