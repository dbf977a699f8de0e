package resumption

/** The step that starts a resumed setup flow, as the step factory names it. */
typealias ResumptionInitSetup = steps.ResumptionBaseStep
