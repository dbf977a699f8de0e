/*
 * Identity mapping for the cancellation branch of the select in enableCompleteLambda, so that
 * status is published unchanged.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus

internal fun statusPassthroughLambda(): suspend (PhoneSwitchingStatus) -> PhoneSwitchingStatus =
  { it }
