/*
 * Returns a callback; availabilityJob is cancelled only when that callback is invoked, not when it
 * is created.
 */
package com.google.android.gms.internal.wear_companion

internal fun PhoneSwitchingModel.cancelAvailabilityJobLambda(): () -> Unit = { availabilityJob.cancel() }
