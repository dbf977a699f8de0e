/*
 * Suspends until the model's awaitCancellationStatus returns, and passes its result through
 * unchanged.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun PhoneSwitchingModel.enableCancellationLambda() = awaitCancellationStatus()
