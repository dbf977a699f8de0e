package retry

/** The eSIM confirmation-code (retry) step, as the step factory names it. */
typealias RetrySetupStep = steps.RetrySetupStep
