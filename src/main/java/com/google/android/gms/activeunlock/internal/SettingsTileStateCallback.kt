/*
 * Takes the settings service's answer and completes the caller's Task with the tile state.
 */
package com.google.android.gms.activeunlock.internal

import com.google.android.gms.activeunlock.SettingsTileState
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

internal class SettingsTileStateCallback(
    private val taskCompletionSource: TaskCompletionSource<SettingsTileState>
) : ISettingsCallbacks.Stub() {

    override fun onGetSettingsTileState(status: Status, state: SettingsTileState?) {
        // state may be null; on a successful status that null becomes the task result, and any
        // other status fails the task with an ApiException.
        TaskUtil.setResultOrApiException(status, state, taskCompletionSource)
    }
}
