/*
 * Returns a callback that passes capabilityFlowJob to onUpdateJob, reading that property each time
 * the callback runs.
 */
package com.google.android.gms.internal.wear_companion

internal fun PhoneSwitchingModel.refreshStateLambda(): () -> Unit = { onUpdateJob(capabilityFlowJob) }
