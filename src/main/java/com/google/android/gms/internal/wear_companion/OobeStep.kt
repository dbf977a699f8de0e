package com.google.android.gms.internal.wear_companion

/**
 * Counter of one setup (OOBE) step being started or finished; a finished step's counter also
 * names its result, as in "watch-pairing-step-finish-success".
 */
abstract class OobeStep : Counter {
    abstract val stepKey: String

    override fun counterName(): String = stepKey

    protected fun stateLabel(state: StepLifecycle, stepResult: StepResult?): String =
        if (state == StepLifecycle.FINISH && stepResult != null) {
            "${state.wireName}-${stepResult.wireName}"
        } else {
            state.wireName
        }

    protected fun describeState(state: StepLifecycle, stepResult: StepResult?): String =
        if (state == StepLifecycle.FINISH && stepResult != null) " with ${stepResult.description}" else ""
}
