package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ContinuousAutoFocusLambda(
    private val qrCamera: QrCameraImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Triggers an auto focus every 1.5 seconds for as long as the scope is active.
        while (scope.isActive) {
            // The first focus comes only after this delay, and cancellation during the delay ends
            // the loop.
            delay(1500L)
            // Every camera access here holds this lock, so camera cannot change between the null
            // check and autoFocus.
            synchronized(QrCameraImpl.getCameraLock(qrCamera)) {
                qrCamera.camera?.autoFocus(null)
            }
        }
    }
}
