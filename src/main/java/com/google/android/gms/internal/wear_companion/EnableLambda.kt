/*
 * Delegates to the model's enableWatchTransfer, always passing false.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun PhoneSwitchingModel.enableLambda() = enableWatchTransfer(false)
