/*
 * Launches writeLoop for one connection in the receiver scope and returns the Job so the loop can
 * be cancelled.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.startWriteLoop(wearNodeConnection: WearNodeConnection): Job =
  launch {
    writeLoop(wearNodeConnection)
  }
