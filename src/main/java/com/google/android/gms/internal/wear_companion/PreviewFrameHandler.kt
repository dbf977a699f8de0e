/*
 * Camera preview callback that throttles frames and sends each kept frame into a producer channel,
 * together with the preview size and scan region. The last-frame time and first-frame flag are Ref
 * holders supplied by the caller. Their state therefore persists across calls. Camera reads and
 * region reads each take their own QrCameraImpl lock.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Rect
import android.hardware.Camera
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking

class PreviewFrameHandler internal constructor(
    private val lastFrameTime: Ref.LongRef,
    private val hasProcessedFrame: Ref.BooleanRef,
    private val qrCamera: QrCameraImpl,
    private val producer: ProducerScope<Triple<ByteArray, Camera.Size, Rect>>,
) : Camera.PreviewCallback {

    override fun onPreviewFrame(data: ByteArray?, c: Camera) {
        val currentTimeMillis = System.currentTimeMillis()
        // Frames are handled at most every 300 ms, apart from the very first one.
        if (currentTimeMillis - lastFrameTime.element >= 300L || !hasProcessedFrame.element) {
            lastFrameTime.element = System.currentTimeMillis()
            hasProcessedFrame.element = true
            val previewSize: Camera.Size? = synchronized(QrCameraImpl.getCameraLock(qrCamera)) {
                qrCamera.camera?.parameters?.previewSize
            }
            // No preview size or no frame data cancels the whole producer rather than skipping one
            // frame.
            if (previewSize == null || data == null) {
                producer.cancel("Camera closed")
                return
            }
            val rect: Rect? = synchronized(QrCameraImpl.getRegionLock(qrCamera)) {
                QrCameraImpl.getScanRegion(qrCamera)
            }
            // A frame with no scan region is dropped, even though the throttle time was already
            // updated.
            if (rect != null) {
                // This blocks the camera thread until the channel has room. A closed channel leads
                // only to an error log.
                producer.trySendBlocking(Triple(data, previewSize, rect)).onFailure {
                    val tags = QrCameraImpl.getLogTags()
                    if (Log.isLoggable(tags[0], Log.ERROR)) {
                        // Split the message so that each log line stays within the logcat length limit.
                        for (chunk in "Failed to process frame, the flow may have already been canceled"
                            .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                            Log.e(tags[0], tags[1] + " " + chunk)
                        }
                    }
                }
            }
        }
    }
}
