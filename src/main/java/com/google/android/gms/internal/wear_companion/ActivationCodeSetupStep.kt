/*
 * Handles manual entry of an eSIM activation code during setup, offered only while no code is
 * stored. onStepStarted keeps the navigator and may create an event logger handle from a step
 * view. It must run before setActivationCode or switchToQrScanner, because both use the lateinit
 * navigator. A code that passes the carrier check is saved to the provisioning state, and then the
 * navigator finishes.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.setup.SetupNavigator
import esim.activation.QrCode
import setup.GenericSetupStep

class ActivationCodeSetupStep(
    private val esimSetupHelper: CarrierConnector,
    private val provisioningState: QrCode,
    private val stepFactory: EventLoggerFactory?,
    private val cwEsimBuilder: CwEsimBuilder,
    private val stepCounterFactory: StepViewFactory,
) : GenericSetupStep() {
    private val esimCounter = EsimLogger(cwEsimBuilder)
    private lateinit var stepCompletionProvider: SetupNavigator
    private var stepHandle: ModuleSingleton? = null

    /**
     * Available only while the stored code is empty, so after setActivationCode stores a code this
     * returns false.
     */
    override fun isAvailable(): Boolean = provisioningState.activationCode.isEmpty()

    override val isQrScannerAvailable: Boolean
        get() = provisioningState.isCameraAvailable()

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
    }

    /**
     * A rejected code returns false and changes nothing. An accepted code returns true even when
     * the navigator was already invalidated and could not be finished.
     */
    override fun setActivationCode(activationCode: String): Boolean {
        if (!esimSetupHelper.isCarrierAppAvailable(activationCode)) {
            return false
        }
        provisioningState.activationCode = activationCode
        provisioningState.downloadState.confirmationCodeNeeded =
            esimSetupHelper.isPlanSupported(activationCode)
        if (stepCompletionProvider.isValid()) {
            stepCompletionProvider.finish()
        } else {
            logE(TAG, "StepCompletionProvider is already invalidated")
        }
        return true
    }

    /**
     * Returns the navigator's result, and throws if onStepStarted has not yet set the navigator.
     */
    override fun switchToQrScanner(): Boolean {
        return stepCompletionProvider.navigateBack()
    }

    override fun toString(): String {
        return "ActivationCodeSetupStep(available=${isAvailable()})"
    }

    companion object {
        private val TAG: Array<String> = TagValidator.makeTagPair(LogTag.getSetupTag(), "[ActivationCodeSetupStep]")

        // Logs an error split into chunks that fit the logcat line limit.
        private fun logE(tag: Array<String>, message: String) {
            if (Log.isLoggable(tag[0], Log.ERROR)) {
                // Each chunk leaves room under 4064 characters for both tag parts and the joining
                // space. For example, tags of 5 and 25 characters give chunks of 4033.
                for (chunk in message.chunked(4064 - tag[1].length - 1 - tag[0].length)) {
                    Log.e(tag[0], tag[1] + " " + chunk)
                }
            }
        }
    }
}
