package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [ScreenRenderer] implementation that shows the preview of the device's back
 * camera and emits [QrCodesEvent]s with the QR codes found in the scan region.
 *
 * When [startPreview] is called while a [Camera] is already open, that camera
 * is re-used and reconfigured.
 */
class QrCameraImpl(
    private val windowManager: WindowManager,
    private val ioCoroutineDispatcher: IoDispatcherHolder,
) : ScreenRenderer {

    private var previewJob: Job? = null

    private var scanRegion: Rect? = null

    private var viewRegion: Rect? = null

    /**
     * Underlying [android.hardware.Camera] instance that we are reading data from.
     */
    var camera: Camera? = null
        get() = synchronized(cameraLock) { field }
        set(value) {
            synchronized(cameraLock) {
                field = value
            }
        }

    /**
     * Single decoder re-used for every scan; it is reset after each decode.
     */
    private val qrDecoder = QRCodeReader()

    /**
     * Guards [camera] and [cameraId].
     */
    private val cameraLock = Object()

    /**
     * Guards [scanRegion].
     */
    private val regionLock = Object()

    /**
     * Index of the opened back-facing camera, or -1 if none is open.
     */
    var cameraId: Int = -1
        get() = synchronized(cameraLock) { field }
        set(value) {
            synchronized(cameraLock) {
                field = value
            }
        }

    /**
     * Configures focus mode, preview and picture sizes and the display
     * orientation of the open camera, then adjusts the scan region to the
     * chosen preview size.
     *
     * @return True on success.
     */
    private fun configureCamera(
        viewSize: Point,
        cameraInfo: Camera.CameraInfo,
    ): Boolean {
        // The camera is read once, so every step below works on the same instance.
        val cachedCamera = camera ?: return false
        // A zero size would make aspectRatioOf divide 0 by 0 and yield NaN, so configuration stops
        // before any parameters change.
        if (viewSize.equals(0, 0)) {
            if (Log.isLoggable(logTagTriple[0], Log.ERROR)) {
                // Each chunk is sized so the tag, the prefix, one space and the chunk together
                // stay within 4064 characters. The same pattern is repeated for every log call
                // below.
                for (chunk in "Invalid view size of (0, 0)".chunked(
                    4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                )) {
                    Log.e(logTagTriple[0], logTagTriple[1] + " " + chunk)
                }
            }
            return false
        }

        val params: Camera.Parameters = cachedCamera.parameters

        /**
         * Prefer continuous-picture focus, falling back to auto focus.
         */
        val supportedFocusModes = params.supportedFocusModes
        val focusMode = when {
            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) ->
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) ->
                Camera.Parameters.FOCUS_MODE_AUTO
            else -> null
        }
        if (focusMode != null) {
            params.focusMode = focusMode
        }

        /**
         * With plain auto focus, run a focus job on the IO dispatcher.
         */
        if (params.focusMode == Camera.Parameters.FOCUS_MODE_AUTO) {
            /**
             * Cancel any previous focus job first.
             */
            previewJob?.cancel()
            // Only one focus job is kept. A reconfiguration replaces it, and releaseCamera cancels
            // it.
            previewJob = CoroutineScope(ioCoroutineDispatcher.dispatcher).launch(
                block = ContinuousAutoFocusFlow(this, null)
            )
        }

        /**
         * Choose preview and picture sizes close to the view's aspect ratio,
         * allowing a deviation of 10% for the preview and 20% for pictures.
         */
        val chosenPreview = chooseBestSize(
            viewSize,
            params.supportedPreviewSizes,
            0.1
        )
        val chosenPicture = chooseBestSize(
            viewSize,
            params.supportedPictureSizes,
            0.2
        )
        params.setPreviewSize(
            /** width = */chosenPreview.x,
            /** height = */chosenPreview.y,
        )
        params.setPictureSize(
            /** width = */chosenPicture.x,
            /** height = */chosenPicture.y,
        )
        // Focus mode and sizes take effect only when the parameters are assigned back here, in one
        // call.
        cachedCamera.parameters = params

        /**
         * Adjust the orientation of the result preview rectangle based on the
         * rotation of the camera if possible.
         */
        val degrees: Int = cameraInfo.orientation
        val rotation = windowManager.defaultDisplay.rotation
        val rotationInDegrees = when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Example: camera orientation 90 with display ROTATION_90 gives (90 - 90 + 360) % 360 = 0,
        // and with ROTATION_0 gives 90. Adding 360 keeps the value non-negative, so 90 - 270
        // becomes 180 rather than -180.
        val orientation = (degrees - rotationInDegrees + 360) % 360
        cachedCamera.setDisplayOrientation(orientation)

        /**
         * Resize the region of the view to match the camera's preview resolution.
         */
        if (!adjustScanRegion(
            bestPreviewSize = chosenPreview,
            viewSize = viewSize,
            cameraOrientation = orientation,
        )) {
            return false
        }

        return true
    }

    private fun startPreviewOn(surfaceHolder: SurfaceHolder): Boolean {
        /**
         * Try to start up preview and begin displaying photos. Bail if
         * something goes wrong.
         */
        if (camera == null) return false
        try {
            // The display must be attached before startPreview. On failure the camera is left open
            // and unstarted.
            camera?.setPreviewDisplay(surfaceHolder)
        } catch (e: IOException) {
            if (Log.isLoggable(logTagTriple[0], Log.ERROR)) {
                for (chunk in "Failure setting preview display".chunked(
                    4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                )) {
                    Log.e(logTagTriple[0], logTagTriple[1] + " " + chunk, e)
                }
            }
            return false
        }

        try {
            camera?.startPreview()
        } catch (e: RuntimeException) {
            if (Log.isLoggable(logTagTriple[0], Log.ERROR)) {
                for (chunk in "Error starting camera preview".chunked(
                    4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                )) {
                    Log.e(logTagTriple[0], logTagTriple[1] + " " + chunk, e)
                }
            }
            return false
        }

        return true
    }

    /**
     * @param viewWidth Width in whole pixels of our view.
     * @param viewHeight Height in whole pixels of our view.
     *
     * @return The aspect ratio of the view. Always between 0 and 1.
     * */
    private fun aspectRatioOf(viewWidth: Double, viewHeight: Double) =
        if (viewWidth < viewHeight) {
            viewWidth / viewHeight
        } else {
            viewHeight / viewWidth
        }

    /**
     * @param viewSize The size of our view.
     * @param options The available supported options.
     * @param maxAllowedPct How far off we will tolerate deviating from the
     * ideal aspect ratio of the view size.
     *
     * @return If there is a valid aspect ratio within the tolerance, then choose the
     * highest resolution one that falls within the tolerance. Otherwise the first option.
     * */
    private fun chooseBestSize(
        viewSize: Point,
        options: List<Camera.Size>,
        maxAllowedPct: Double,
    ): Point {
        val viewWidth = viewSize.x.toDouble()
        val viewHeight = viewSize.y.toDouble()

        /**
         * It is simpler to compare aspect ratios if we flip the view to be
         * in a consistent orientation.
         */
        val viewAspect = aspectRatioOf(viewWidth, viewHeight)

        /**
         * Start with the first option as the chosen size.
         */
        var chosenSize = Point(
            options[0].width,
            options[0].height,
        )
        // Distance is relative to the view's ratio. Example: view 1080x1920 gives 0.5625. Option
        // 640x480 gives 0.75, so (0.75 - 0.5625) / 0.5625 = 0.333, which is outside both 0.1 and
        // 0.2. Option 1280x720 gives 0.5625, a distance of 0.
        var bestAspectDistance =
            abs(aspectRatioOf(options[0].width.toDouble(), options[0].height.toDouble()) - viewAspect) / viewAspect
        // Pixel count is the only tie-breaker among sizes within tolerance.
        var chosenPixels = options[0].width * options[0].height

        /**
         * Iterate over all options to find the best.
         *
         * Take the first option within the tolerance if the chosen one is not,
         * and then any higher resolution option within the tolerance.
         */
        for (option in options) {
            val optionSize = Point(option.width, option.height)
            val optionPixels = optionSize.x * optionSize.y

            /**
             * Determine how close this aspect ratio is to the desired one.
             */
            val optionAspect = aspectRatioOf(option.width.toDouble(), option.height.toDouble())
            val optionDistance = abs(optionAspect - viewAspect) / viewAspect

            // Once the chosen size is within tolerance, only a strictly larger pixel count
            // replaces it. On equal pixel counts the earlier option wins. An option outside
            // tolerance is never taken over one inside it.
            val selectByAspect = bestAspectDistance > maxAllowedPct && optionDistance <= maxAllowedPct
            val selectByPixels = (chosenPixels < optionPixels && optionDistance <= maxAllowedPct)
            if (selectByAspect || selectByPixels) {
                chosenSize = Point(option.width, option.height)
                bestAspectDistance = optionDistance
                chosenPixels = chosenSize.x * chosenSize.y
            }
        }

        return chosenSize
    }

    /**
     * Choose the rear facing camera to access and parse through.
     *
     * @return The associated camera information of the chosen camera, or null
     * if no back facing camera is available.
     */
    private fun openBackCamera(): Camera.CameraInfo? {
        val cameraInfo = Camera.CameraInfo()
        val currentCamera = camera

        /**
         * Re-use an already open camera if its index is known.
         */
        val shouldSkipLaunch = currentCamera != null
        // A reused camera keeps its earlier parameters until configureCamera sets them again. Its
        // CameraInfo is refilled from cameraId.
        if (shouldSkipLaunch) {
            /**
             * Without a known index the open camera is released and a new one
             * is opened.
             */
            if (cameraId == -1) {
                releaseCamera()
            } else {
                Camera.getCameraInfo(cameraId, cameraInfo)
                return cameraInfo
            }
        }

        // Cameras are scanned in index order, so the lowest-indexed back-facing camera is chosen.
        val numCameras = Camera.getNumberOfCameras()
        var backFacingAvailable = false

        /**
         * Open the first back-facing camera and hold onto its index.
         */
        for (cameraIndex in 0 until numCameras) {
            Camera.getCameraInfo(cameraIndex, cameraInfo)
            val cameraDirection = cameraInfo.facing

            /**
             * Opening may fail; log it and return null.
             */
            if (cameraDirection == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backFacingAvailable = true

                try {
                    camera = Camera.open(cameraIndex)
                    cameraId = cameraIndex
                } catch (e: RuntimeException) {
                    if (Log.isLoggable(logTagTriple[0], Log.ERROR)) {
                        for (chunk in "Error opening camera".chunked(
                            4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                        )) {
                            Log.e(logTagTriple[0], logTagTriple[1] + " " + chunk, e)
                        }
                    }
                    // If opening the first back-facing camera fails, null is returned without
                    // trying any later back-facing camera.
                    return null
                }

                // Stopping here leaves cameraInfo describing the opened camera. Without the break
                // it would hold the last queried camera's info.
                break
            }
        }
        if (!backFacingAvailable) {
            if (Log.isLoggable(logTagTriple[0], Log.ERROR)) {
                for (chunk in "No back facing camera available".chunked(
                    4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                )) {
                    Log.e(logTagTriple[0], logTagTriple[1] + " " + chunk)
                }
            }
            return null
        }
        return cameraInfo
    }

    /**
     * @return A flow which emits [QrCodesEvent] data for the frames of the
     * camera preview, running on the IO dispatcher.
     */
    private fun createScanFlow() = FrameDecodingFlow(
        callbackFlow(
            ProcessFrameCallbackFlow(
                this,
                /**
                 * Time of the last analyzed frame.
                 */
                Ref.LongRef().apply { element = System.currentTimeMillis() },
                /**
                 * Set while a frame is being processed.
                 */
                Ref.BooleanRef(),
                null,
            )
        ),
        this,
    ).flowOn(ioCoroutineDispatcher.dispatcher)

    override suspend fun prepareSurface() {
        // Releasing on the IO dispatcher leaves cameraId at -1, so the next startPreview opens the
        // camera fresh.
        withContext(ioCoroutineDispatcher.dispatcher) {
            releaseCamera()
        }
    }

    /**
     * Cancels the focus job and releases the camera.
     */
    private fun releaseCamera() {
        // Holding cameraLock keeps the callback removal, stop, release and field reset from
        // interleaving with startPreview or toggleFlash.
        synchronized(cameraLock) {
            /**
             * Remove any existing jobs trying to take use of the camera.
             */
            previewJob?.cancel()

            /**
             * Clear the preview callback before stopping the preview.
             */
            camera?.setPreviewCallback(null)

            camera?.stopPreview()

            /**
             * Now finish up the release.
             */
            camera?.release()
            // Clearing both fields makes the next openBackCamera open a new camera instead of
            // reusing the released one.
            camera = null
            cameraId = -1
        }
    }

    /**
     * Adjust the scan region, if set, to the chosen preview size and the
     * camera orientation. See [configureCamera].
     *
     * @return True if the scan region was adjusted.
     */
    private fun adjustScanRegion(
        bestPreviewSize: Point,
        viewSize: Point,
        cameraOrientation: Int,
    ): Boolean {
        // The region is read and written under regionLock in two separate steps. A clipTo call in
        // between is overwritten by the scaled copy of the older region.
        val currentRegion = synchronized(regionLock) { viewRegion }
        if (currentRegion == null) {
            if (Log.isLoggable(logTagTriple[0], Log.ERROR)) {
                for (chunk in "Scan region is not set, unable to adjust scan region with preview size.".chunked(
                    4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                )) {
                    Log.e(logTagTriple[0], logTagTriple[1] + " " + chunk)
                }
            }
            // With no region set through clipTo, configureCamera fails, and startPreview returns
            // NoOpState while the camera stays open.
            return false
        }

        /**
         * Selected region is relative to the current device rotation. With a
         * rotated camera, the axes of the region are swapped.
         */
        val rect = when (cameraOrientation) {
            // The axes are swapped. Example: view 540x960 and preview 1920x1080 give widthRatio =
            // 1920 / 960 = 2 and heightRatio = 1080 / 540 = 2. Region (100, 200, 400, 600) becomes
            // (400, 200, 1200, 800).
            90, 270 -> {
                val widthRatio = bestPreviewSize.x.toDouble() / viewSize.y.toDouble()
                val heightRatio = bestPreviewSize.y.toDouble() / viewSize.x.toDouble()
                Rect(
                    /** left = */
                    (currentRegion.top * widthRatio).toInt(),

                    /** top = */
                    (currentRegion.left * heightRatio).toInt(),

                    /** right = */
                    (currentRegion.bottom * widthRatio).toInt(),

                    /** bottom = */
                    (currentRegion.right * heightRatio).toInt(),
                )
            }
            0, 180 -> {
                val widthRatio = bestPreviewSize.x.toDouble() / viewSize.x.toDouble()
                val heightRatio = bestPreviewSize.y.toDouble() / viewSize.y.toDouble()
                Rect(
                    /** left = */
                    (currentRegion.left * widthRatio).toInt(),

                    /** top = */
                    (currentRegion.top * heightRatio).toInt(),

                    /** right = */
                    (currentRegion.right * widthRatio).toInt(),

                    /** bottom = */
                    (currentRegion.bottom * heightRatio).toInt(),
                )
            }
            else -> {
                if (Log.isLoggable(logTagTriple[0], Log.ERROR)) {
                    for (chunk in "Failed to adjust scanRegion because camera orientation is invalid: $cameraOrientation".chunked(
                        4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                    )) {
                        Log.e(logTagTriple[0], logTagTriple[1] + " " + chunk)
                    }
                }
                return false
            }
        }

        if (Log.isLoggable(logTagTriple[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            val message = "Updating Scan region from $currentRegion to $rect " +
                "based on [orientation: $cameraOrientation, bestPreviewSize: $bestPreviewSize, viewSize: $viewSize"
            for (chunk in message.chunked(4064 - logTagTriple[1].length - 1 - logTagTriple[0].length)) {
                Log.d(logTagTriple[0], logTagTriple[1] + " " + chunk)
            }
        }

        /**
         * Apply the new scan region.
         */
        synchronized(regionLock) {
            // From here scanRegion holds preview-frame coordinates instead of the view coordinates
            // set by clipTo.
            scanRegion = rect
        }

        return true
    }

    /**
     * An empty string means nothing was decoded. This covers a null result, ReaderException and
     * NullPointerException. The finally block resets qrDecoder even after an exception, because
     * the same decoder is shared by every call.
     */
    private fun decodeBinaryBitmap(bitmap: BinaryBitmap): String = try {
        qrDecoder.decode(bitmap)?.text.orEmpty()
    } catch (e: ReaderException) {
        ""
    } catch (e: NullPointerException) {
        /**
         * The decoder may fail on bad preview data with a null pointer.
         */
        if (Log.isLoggable(logTagTriple[0], Log.ERROR)) {
            for (chunk in "preview data matrix is null".chunked(
                4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
            )) {
                Log.e(logTagTriple[0], logTagTriple[1] + " " + chunk)
            }
        }
        ""
    } finally {
        /**
         * Reset the decoder after each scan, whatever the outcome.
         */
        qrDecoder.reset()
    }

    /**
     * Try to find QR codes in a specific part of the camera data.
     */
    private fun decodeCropped(data: ByteArray, dataResolution: Camera.Size, scanRegion: Rect): String {
        /**
         * Leave a little extra room around the scan region, clipped to the data.
         */
        val paddingPixels = 70
        // Example: region (30, 40, 300, 320) on 640x480 data becomes (0, 0, 370, 390). Edges are
        // clamped to 0 and to the data width and height.
        val clippedRegion = Rect(
            (scanRegion.left - paddingPixels).coerceAtLeast(0),
            (scanRegion.top - paddingPixels).coerceAtLeast(0),
            (scanRegion.right + paddingPixels).coerceAtMost(dataResolution.width),
            (scanRegion.bottom + paddingPixels).coerceAtMost(dataResolution.height),
        )

        /**
         * Select the region of the input data that we're interested
         * in.
         */
        val source = PlanarYUVLuminanceSource(
            /** yuvData = */data,
            /** dataWidth = */dataResolution.width,
            /** dataHeight = */dataResolution.height,
            /** left = */clippedRegion.left,
            /** top = */clippedRegion.top,
            /** width = */clippedRegion.width(),
            /** height = */clippedRegion.height(),
            /** reverseHorizontal = */false,
        )

        /**
         * Decode the input data to see if we can read a QR code.
         */
        val bitmap = BinaryBitmap(HybridBinarizer(source))
        return decodeBinaryBitmap(bitmap)
    }

    override suspend fun startPreview(viewSize: Point, surfaceHolder: SurfaceHolder): RenderedState {
        var state: RenderedState = NoOpState.instance

        /**
         * Camera calls are made on the IO dispatcher.
         */
        withContext(ioCoroutineDispatcher.dispatcher) {
            // cameraLock is held across stop, open, configure and start, so toggleFlash and
            // releaseCamera cannot touch the camera halfway. Monitors are reentrant, so the nested
            // camera and cameraId accessors and releaseCamera take the same lock without blocking.
            synchronized(cameraLock) {
                /**
                 * Stop any running preview before reconfiguring.
                 */
                camera?.stopPreview()

                /**
                 * Open the back-facing camera, or re-use the one already open.
                 */
                val cameraInfo = openBackCamera() ?: return@withContext

                /**
                 * Configure the camera, then start the preview on the surface.
                 */
                if (!configureCamera(viewSize, cameraInfo)) return@withContext
                if (!startPreviewOn(surfaceHolder)) return@withContext
            }
            // The scan flow is built only after the preview started successfully.
            state = QrCodesEvent(createScanFlow())
        }

        return state
    }

    override suspend fun toggleFlash(enabled: Boolean) {
        withContext(ioCoroutineDispatcher.dispatcher) {
            synchronized(cameraLock) {
                val currentCamera = camera
                if (currentCamera != null) {
                    // The flash mode is changed with a read-modify-write under cameraLock, so it
                    // does not race with configureCamera's parameter update.
                    val cameraParams = currentCamera.parameters
                    cameraParams.flashMode = if (enabled) {
                        Camera.Parameters.FLASH_MODE_TORCH
                    } else {
                        Camera.Parameters.FLASH_MODE_OFF
                    }
                    currentCamera.parameters = cameraParams
                } else if (if (LogFlags.isUserBuild()) Log.isLoggable(logTagTriple[0], Log.DEBUG) else Log.isLoggable(logTagTriple[0], Log.INFO)) {
                    for (chunk in "Toggle flash called on a null camera".chunked(
                        4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                    )) {
                        Log.d(logTagTriple[0], logTagTriple[1] + " " + chunk)
                    }
                }
            }
        }
    }

    override fun encodeBitmap(bitmap: Bitmap): String {
        /**
         * Scale the bitmap before decoding.
         */
        val scaledBitmap = BitmapUtils.scaleToFit(bitmap, 1000, true)

        /**
         * Read all pixels of the scaled bitmap.
         */
        val data = IntArray(scaledBitmap.width * scaledBitmap.height)
        // Pixels are read with stride equal to the width, one Int per pixel, filling data row by
        // row.
        scaledBitmap.getPixels(data, 0, scaledBitmap.width, 0, 0, scaledBitmap.width, scaledBitmap.height)
        val rgbData = RGBLuminanceSource(
            /** width = */scaledBitmap.width,
            /** height = */scaledBitmap.height,
            /** rgbPixels = */data
        )

        /**
         * Decode the input data to see if we can read a QR code.
         */
        val binaryBitmap = BinaryBitmap(HybridBinarizer(rgbData))
        return decodeBinaryBitmap(binaryBitmap)
    }

    override fun clipTo(region: Rect) {
        // Zero-width or zero-height regions pass this check. A rejected region leaves the previous
        // scan region unchanged.
        if (region.left <= region.right && region.top <= region.bottom) {
            if (Log.isLoggable(logTagTriple[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                for (chunk in "Set scan region to ${region.flattenToString()}".chunked(
                    4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                )) {
                    Log.d(logTagTriple[0], logTagTriple[1] + " " + chunk)
                }
            }
            synchronized(regionLock) {
                this.scanRegion = region
                this.viewRegion = region
            }
        } else {
            if (Log.isLoggable(logTagTriple[0], Log.WARN)) {
                for (chunk in "Invalid scan region coordinates".chunked(
                    4064 - logTagTriple[1].length - 1 - logTagTriple[0].length
                )) {
                    Log.w(logTagTriple[0], logTagTriple[1] + " " + chunk)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag at index 0 and message prefix at index 1.
         */
        private val logTagTriple: Array<String> =
            TagValidator.makeTagPair(EsimLogging.tag(), "[QrCamera]")

        // The camera's state and steps, as its frame handler, flows and lambdas reach them.
        @JvmStatic fun getCameraLock(qrCamera: QrCameraImpl): Any = qrCamera.cameraLock

        @JvmStatic fun getRegionLock(qrCamera: QrCameraImpl): Any = qrCamera.regionLock

        @JvmStatic fun getScanRegion(qrCamera: QrCameraImpl): Rect? = qrCamera.scanRegion

        @JvmStatic fun getLogTags(): Array<String> = logTagTriple

        @JvmStatic fun releaseFrom(qrCamera: QrCameraImpl) = qrCamera.releaseCamera()

        @JvmStatic fun decodeCroppedFrame(qrCamera: QrCameraImpl, data: ByteArray, size: Camera.Size, region: Rect): String =
            qrCamera.decodeCropped(data, size, region)
    }
}
