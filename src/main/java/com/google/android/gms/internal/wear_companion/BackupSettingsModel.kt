package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import reactive.Observable

/** The backup settings of one watch. */
interface BackupSettingsModel {
    /** Opens the watch's backup settings screen on the phone. */
    fun startBackupSettingsActivity(): Observable<SuccessOrFailure?>
}
