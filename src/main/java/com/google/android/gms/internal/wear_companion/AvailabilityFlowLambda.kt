/*
 * Suspends until the flow emits a value that availabilityMapLambda accepts and returns that value;
 * if the flow completes first, first throws NoSuchElementException.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun availabilityFlowLambda(availabilityFlow: Flow<PhoneSwitchingAvailability>) =
  availabilityFlow.first(availabilityMapLambda())
