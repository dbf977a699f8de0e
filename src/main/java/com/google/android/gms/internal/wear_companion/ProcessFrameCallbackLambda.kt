/*
 * Producer block for a channel flow of camera frames. It installs a PreviewFrameHandler on the
 * open camera under the camera lock. It then suspends until the channel closes, and finally runs
 * ClearPreviewCallbackLambda so the camera stops calling the handler.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Rect
import android.hardware.Camera
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ProcessFrameCallbackLambda(
    private val qrCamera: QrCameraImpl,
    private val lastFrameTime: Ref.LongRef,
    private val hasProcessedFrame: Ref.BooleanRef,
) : suspend (ProducerScope<Triple<ByteArray, Camera.Size, Rect>>) -> Unit {

    override suspend fun invoke(producer: ProducerScope<Triple<ByteArray, Camera.Size, Rect>>) {
        val previewCallback = PreviewFrameHandler(lastFrameTime, hasProcessedFrame, qrCamera, producer)
        synchronized(QrCameraImpl.getCameraLock(qrCamera)) {
            qrCamera.camera?.setPreviewCallback(previewCallback)
        }
        producer.awaitClose(ClearPreviewCallbackLambda(qrCamera))
    }
}
