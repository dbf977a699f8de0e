/*
 * Identity mapping for the connection-status branch of the select in enableCompleteLambda, so the
 * collector's status is published unchanged.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus

internal fun statusValueLambda(): suspend (PhoneSwitchingStatus) -> PhoneSwitchingStatus =
  { it }
