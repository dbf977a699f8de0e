/*
 * Runs a camera-based QR scan for eSIM activation. The preview starts on a coroutine scope bound
 * to the main dispatcher, and each scanned code is checked against the carrier helper. Results are
 * published as a status flow that begins at NOT_STARTED. Accepted codes and their confirmation
 * flag go into the provisioning state under activationCodeLock, while status reads and writes use
 * statusLock. onStepStarted must run first to set the navigator.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.SurfaceHolder
import com.google.android.libraries.wear.companion.esim.provisioning.qrcode.steps.QrScannerSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.qrcode.steps.QrScannerSetupStep.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.setup.SetupNavigator
import reactive.StateFlow
import esim.activation.QrCode

class QrScannerSetupStepImpl(
    private val qrCamera: ScreenRenderer,
    private val esimSetupHelper: CarrierConnector,
    private val provisioningState: QrCode,
    mainCoroutineDispatcher: MainDispatcherHolder,
    private val stepFactory: EventLoggerFactory?,
    private val cwEsimBuilder: CwEsimBuilder,
    private val stepCounterFactory: StepViewFactory,
) : QrScannerSetupStep() {
    private val esimCounter = EsimLogger(cwEsimBuilder)
    /**
     * Camera calls are launched on this scope, so they run on the held dispatcher and callers
     * return without waiting.
     */
    private val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
    private val activationCodeLock = Any()
    private val statusLock = Any()
    /**
     * toggleFlash refuses to act while the status is NOT_STARTED or CAMERA_FAILURE.
     */
    private val statusHolder = LatestValueStore(QrScannerSetupStep.Status.NOT_STARTED)
    private val statusFlow = statusHolder.toCurrentFlowable()
    private lateinit var stepCompletionProvider: SetupNavigator
    private var stepHandle: ModuleSingleton? = null

    /**
     * Uses the same lock that startPreview holds when it marks the camera unavailable after a
     * failure.
     */
    override fun isAvailable(): Boolean =
        synchronized(activationCodeLock) { provisioningState.isCameraAvailable() }

    override fun getStatus(): StateFlow<QrScannerSetupStep.Status> {
        return statusFlow
    }

    override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
        this.stepCompletionProvider = stepCompletionProvider
        if (stepFactory != null) {
            // The step counter is built, but no start event is recorded.
            esimCounter.build()
        }
        val stepView = stepCounterFactory.createStepView(this)
        if (stepView != null) {
            stepHandle = stepFactory?.createEventLogger(stepView, esimCounter.build())
        }
    }

    override fun onStepStopped() {
        if (stepFactory != null) {
            // The step counter is built, but no stop event is recorded.
            esimCounter.build()
        }
        closeCamera()
    }

    override fun startPreview(viewSize: Point, surfaceHolder: SurfaceHolder) {
        // Returns at once, because surface preparation, preview start and code collection all run
        // inside the launched coroutine.
        coroutineScope.launch {
            qrCamera.prepareSurface()
            when (val status = qrCamera.startPreview(viewSize, surfaceHolder)) {
                is QrCodesEvent -> {
                    updateStatus(QrScannerSetupStep.Status.SCANNING)
                    status.qrCodes.collect(QrCodeCollector(this, this@QrScannerSetupStepImpl))
                }
                else -> {
                    logE(TAG, "Camera initialization failed.")
                    updateStatus(QrScannerSetupStep.Status.CAMERA_FAILURE)
                    synchronized(activationCodeLock) {
                        provisioningState.setCameraAvailable(false)
                    }
                }
            }
        }
    }

    override fun setScanRegion(region: Rect) {
        qrCamera.clipTo(region)
    }

    override fun extractQRCodeFromImage(bitmap: Bitmap): String {
        return qrCamera.encodeBitmap(bitmap)
    }

    /**
     * A valid code is stored before the status becomes VALID_CODE_SCANNED, so an observer that
     * then calls activationCodeScanned finds the code in place. An invalid code leaves the stored
     * code untouched.
     */
    override fun checkScannedImage(qrCode: String) {
        if (esimSetupHelper.isCarrierAppAvailable(qrCode)) {
            applyActivationCode(
                qrCode, esimSetupHelper.isPlanSupported(qrCode)
            )
            updateStatus(QrScannerSetupStep.Status.VALID_CODE_SCANNED)
        } else {
            updateStatus(QrScannerSetupStep.Status.INVALID_CODE_SCANNED)
        }
    }

    /**
     * Throws IllegalStateException before launching anything if the camera never started or
     * failed. Every other status allows the toggle.
     */
    override fun toggleFlash(enabled: Boolean) {
        synchronized(statusLock) {
            check(
                !listOf(
                    Status.NOT_STARTED, Status.CAMERA_FAILURE
                ).contains(getCurrentStatus())
            ) { "Camera not available." }
        }
        coroutineScope.launch { qrCamera.toggleFlash(enabled) }
    }

    /**
     * Stores an empty code with no confirmation needed, then finishes without checking the status.
     */
    override fun skipToManualActivationCodeEntry() {
        applyActivationCode("", false)
        if (stepCompletionProvider.isValid()) {
            stepCompletionProvider.finish()
        } else {
            logE(TAG, "StepCompletionProvider is already invalidated")
        }
    }

    override fun cleanup() {
        closeCamera()
    }

    /**
     * Throws IllegalStateException unless a valid code was scanned. The lock is released before
     * the navigator finishes.
     */
    override fun activationCodeScanned() {
        synchronized(statusLock) {
            check(getCurrentStatus() == Status.VALID_CODE_SCANNED) { "No valid code scanned." }
        }
        if (stepCompletionProvider.isValid()) {
            stepCompletionProvider.finish()
        } else {
            logE(TAG, "StepCompletionProvider is already invalidated")
        }
    }

    override fun navigateBack(): Boolean {
        return stepCompletionProvider.navigateBack()
    }

    override fun toString(): String {
        return "QrScannerSetupStep(available=${isAvailable()}, status=${getCurrentStatus()})"
    }

    private fun applyActivationCode(activationCode: String, confirmationCodeNeeded: Boolean) {
        // The code itself is never logged. The level check uses DEBUG on user builds and INFO
        // otherwise, while the chunks are written at debug level.
        if (Log.isLoggable(TAG[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            val message = "Setting activationCode=[REDACTED], confirmationCodeNeeded=$confirmationCodeNeeded"
            for (chunk in message.chunked(4064 - TAG[1].length - 1 - TAG[0].length)) {
                Log.d(TAG[0], TAG[1] + " " + chunk)
            }
        }
        // The code and its flag are written in one critical section, so other holders of this lock
        // see them updated together.
        synchronized(activationCodeLock) {
            provisioningState.activationCode = activationCode
            provisioningState.downloadState.confirmationCodeNeeded = confirmationCodeNeeded
        }
    }

    private fun getCurrentStatus(): Status {
        synchronized(statusLock) { return statusHolder.value ?: Status.NOT_STARTED }
    }

    private fun updateStatus(status: Status) {
        // Logging and the write share one lock, so status changes from the scan coroutine and from
        // caller threads are logged in the order they are applied.
        synchronized(statusLock) {
            if (Log.isLoggable(TAG[0], Log.INFO)) {
                for (chunk in "setStatus: $status".chunked(4064 - TAG[1].length - 1 - TAG[0].length)) {
                    Log.i(TAG[0], TAG[1] + " " + chunk)
                }
            }
            statusHolder.setValue(status)
        }
    }

    private fun closeCamera() {
        // Only launches surface preparation, so onStepStopped and cleanup return before it
        // completes.
        coroutineScope.launch { qrCamera.prepareSurface() }
    }

    companion object {
        private val TAG: Array<String> = TagValidator.makeTagPair(LogTag.getSetupTag(), "[QrScannerSetupStep]")

        /** What the scanned-code collector reaches in its step. */
        @JvmStatic
        fun getEsimSetupHelper(step: QrScannerSetupStepImpl) = step.esimSetupHelper

        @JvmStatic
        fun setStatus(step: QrScannerSetupStepImpl, status: Status) = step.updateStatus(status)

        @JvmStatic
        fun setActivationCode(step: QrScannerSetupStepImpl, code: String, confirmationCodeNeeded: Boolean) =
            step.applyActivationCode(code, confirmationCodeNeeded)

        // Logs an error split into chunks that fit the logcat line limit.
        private fun logE(tag: Array<String>, message: String) {
            if (Log.isLoggable(tag[0], Log.ERROR)) {
                for (chunk in message.chunked(4064 - tag[1].length - 1 - tag[0].length)) {
                    Log.e(tag[0], tag[1] + " " + chunk)
                }
            }
        }
    }
}
