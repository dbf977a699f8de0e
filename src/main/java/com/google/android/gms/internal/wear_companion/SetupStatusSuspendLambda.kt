/*
 * Reacts to setup status changes for CalendarSyncManager. Only FINISHED is logged and triggers
 * updateSyncNow(true); every other status is ignored.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class SetupStatusSuspendLambda(val owner: CalendarSyncManager) {

    fun onSetupStatus(setupStatus: SetupStatus) {
        if (setupStatus == SetupStatus.FINISHED) {
            val tag = CalSyncStartListenerTag.tag
            if (Log.isLoggable(tag, Log.INFO)) {
                "Setup finished, attempt to sync calendar".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
            owner.updateSyncNow(true)
        }
    }
}
