/*
 * Sealed base of the profile variants, so when-expressions over it can be exhaustive.
 */
package com.google.android.gms.internal.wear_companion

sealed class ProfileInfo2 {
  companion object
}
