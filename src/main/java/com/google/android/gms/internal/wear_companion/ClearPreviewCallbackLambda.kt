/*
 * Detaches the preview callback from the camera, if one is open, under the camera lock.
 */
package com.google.android.gms.internal.wear_companion

internal class ClearPreviewCallbackLambda(
    private val qrCamera: QrCameraImpl,
) : () -> Unit {

    override fun invoke() {
        synchronized(QrCameraImpl.getCameraLock(qrCamera)) {
            qrCamera.camera?.setPreviewCallback(null)
        }
    }
}
