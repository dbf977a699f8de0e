/*
 * Builds the predicate that accepts only AVAILABLE; any other availability yields false, so a
 * caller using it with first keeps waiting.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability

internal fun availabilityMapLambda(): suspend (PhoneSwitchingAvailability) -> Boolean =
  { it == PhoneSwitchingAvailability.AVAILABLE }
