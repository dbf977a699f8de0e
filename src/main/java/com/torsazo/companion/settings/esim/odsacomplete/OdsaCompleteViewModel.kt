/*
 * Exposes the completion info of the navigator's current step, but only when that step is an
 * OdsaCompleteSetupStep at construction time. Each getter reads through the saved step, so a
 * missing step or missing info gives null, or an empty carrier name.
 */
package com.torsazo.companion.settings.esim.odsacomplete

import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.OdsaCompleteSetupStep
import app.esim.setup.EsimSetupNavigator

class OdsaCompleteViewModel(esimNavigator: EsimSetupNavigator) : ViewModel() {

    /**
     * Set once in init. It stays null if the current step had another type, and later step changes
     * are not picked up.
     */
    private var setupStep: OdsaCompleteSetupStep? = null

    init {
        (esimNavigator.currentStep as? OdsaCompleteSetupStep)?.let { setupStep = it }
    }

    val carrierName: String
        get() = setupStep?.completionInfo?.carrierName ?: ""

    /**
     * A diagnostic string for logging. Any missing field prints as "null".
     */
    fun describe(): String {
        return "message=${setupStep?.completionInfo?.message}," +
                "carrierName=${setupStep?.completionInfo?.carrierName}," +
                "carrierSupportUrl=${setupStep?.completionInfo?.carrierSupportUrl}," +
                "carrierSupportContactNumber=${setupStep?.completionInfo?.carrierSupportContactNumber}," +
                "rebootNeeded = ${setupStep?.completionInfo?.rebootNeeded}"
    }

    val status: OdsaCompleteSetupStep.Status?
        get() = setupStep?.completionInfo?.status
}
