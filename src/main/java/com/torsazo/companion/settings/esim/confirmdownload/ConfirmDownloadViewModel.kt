/*
 * Takes the current step from the navigator once, at construction, and keeps it only if it is a
 * ConfirmDownloadSetupStep. Otherwise finishSetup does nothing and statusLiveData is null.
 */
package com.torsazo.companion.settings.esim.confirmdownload

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.ConfirmDownloadSetupStep
import app.esim.setup.EsimSetupNavigator

/** [ViewModel] for the ConfirmDownload step. */
class ConfirmDownloadViewModel(
    private val esimNavigator: EsimSetupNavigator
) : ViewModel() {
    private var setupStep: ConfirmDownloadSetupStep? = null

    init {
        (esimNavigator.currentStep as? ConfirmDownloadSetupStep)?.let { setupStep = it }
    }

    fun finishSetup() {
        setupStep?.finish()
    }

    /**
     * The getter calls toLiveData again on every read.
     */
    val statusLiveData: LiveData<ConfirmDownloadSetupStep.Status?>?
        get() = setupStep?.status?.toLiveData()
}
