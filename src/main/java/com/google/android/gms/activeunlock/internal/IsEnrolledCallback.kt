/*
 * Takes the enrollment service's answer and completes the caller's Task with it.
 */
package com.google.android.gms.activeunlock.internal

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

internal class IsEnrolledCallback(
    private val taskCompletionSource: TaskCompletionSource<Boolean>
) : IEnrollmentCallbacks.Stub() {

    override fun onIsEnrolledAsAssociatedDevice(status: Status, isEnrolled: Boolean) {
        // A successful status sets isEnrolled as the result; any other status fails the task with
        // an ApiException.
        TaskUtil.setResultOrApiException(status, isEnrolled, taskCompletionSource)
    }
}
