/*
 * Wraps the setup navigator's current step, but only if it is a QR scanner step, and forwards each
 * fragment call to it. If the current step is of another type at construction, every method does
 * nothing or returns null.
 */
package com.torsazo.companion.settings.esim.scan

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.esim.setup.EsimSetupNavigator
import com.google.android.libraries.wear.companion.esim.provisioning.qrcode.steps.QrScannerSetupStep

class ScanQrcodeViewModel(esimNavigator: EsimSetupNavigator) : ViewModel() {
    /**
     * Captured once in init, so later step changes in the navigator are not seen by this view
     * model.
     */
    private var scannerStep: QrScannerSetupStep? = null

    init {
        val currentStep = esimNavigator.currentStep
        if (currentStep is QrScannerSetupStep) {
            scannerStep = currentStep
        }
    }

    fun statusLiveData(): LiveData<QrScannerSetupStep.Status>? {
        return scannerStep?.status?.toLiveData()
    }

    fun skipToManualActivationCodeEntry() {
        scannerStep?.skipToManualActivationCodeEntry()
    }

    fun activationCodeScanned() {
        scannerStep?.activationCodeScanned()
    }

    fun checkScannedImage(qrCode: String) {
        scannerStep?.checkScannedImage(qrCode)
    }

    fun extractQRCodeFromImage(bitmap: Bitmap): String? {
        return scannerStep?.extractQRCodeFromImage(bitmap)
    }
}
