/*
 * Coroutine block that passes the camera to QrCameraImpl.releaseFrom and ignores its scope.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class CloseCameraLambda(
    private val qrCamera: QrCameraImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        QrCameraImpl.releaseFrom(qrCamera)
    }
}
