package com.google.android.gms.internal.wear_companion

import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

// ZXing's QR code classes under the shaded names the QR camera uses, and the camera's flows under
// the names it calls them by.

typealias zzhfi = QRCodeReader
typealias zzhfd = BinaryBitmap
typealias zzhgh = HybridBinarizer
typealias zzhfk = PlanarYUVLuminanceSource
typealias zzhfl = RGBLuminanceSource
typealias zzhfn = ReaderException

/** Decodes the QR code in [bitmap]. */
internal fun QRCodeReader.zzb(bitmap: BinaryBitmap): Result? = decode(bitmap)

/** The decoded text. */
internal fun Result.zzb(): String? = text

/** Resets the decoder for the next scan. */
internal fun QRCodeReader.zzc() = reset()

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
