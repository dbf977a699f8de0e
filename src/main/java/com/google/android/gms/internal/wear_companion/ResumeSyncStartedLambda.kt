/*
 * Returns a fixed log text marking the start of resuming data item sync.
 */
package com.google.android.gms.internal.wear_companion

internal object ResumeSyncStartedLambda : () -> String {
  override fun invoke(): String = "start resuming data item sync"
}
