/*
 * Flow collector that crops and decodes each camera frame through QrCameraImpl. It forwards every
 * result downstream in order, including null ones.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Rect
import android.hardware.Camera
import kotlinx.coroutines.flow.FlowCollector

class QrFrameMapper(
    private val downstream: FlowCollector<String?>,
    private val qrCamera: QrCameraImpl,
) : FlowCollector<Triple<ByteArray, Camera.Size, Rect>> {

    override suspend fun emit(value: Triple<ByteArray, Camera.Size, Rect>) {
        val decoded = QrCameraImpl.decodeCroppedFrame(qrCamera, value.first, value.second, value.third)
        downstream.emit(decoded)
    }
}
