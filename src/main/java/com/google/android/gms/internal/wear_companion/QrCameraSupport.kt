package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

// The camera's flows under the names it calls them by.

/** What starting the camera preview gives: the scan's QR codes, or nothing. */
typealias RenderedState = CallbackEvent

typealias FrameDecodingFlow = ScopedFlow

typealias BitmapUtils = BitmapCompressor

/** The auto-focus loop of [qrCamera]; the continuation is not used. */
internal fun ContinuousAutoFocusFlow(
  qrCamera: QrCameraImpl,
  @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) = ContinuousAutoFocusLambda(qrCamera)

/** Sends the preview frames of [qrCamera] into the scan flow; the continuation is not used. */
internal fun ProcessFrameCallbackFlow(
  qrCamera: QrCameraImpl,
  lastFrameTime: Ref.LongRef,
  hasProcessedFrame: Ref.BooleanRef,
  @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) = ProcessFrameCallbackLambda(qrCamera, lastFrameTime, hasProcessedFrame)

/** The QR camera's log tag: the eSIM setup tag. */
internal object EsimLogging {
  fun tag(): String = LogTag.getSetupTag()
}
