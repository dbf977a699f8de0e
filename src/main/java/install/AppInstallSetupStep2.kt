package install

/** The eSIM app-install step, as the step factory names it. */
typealias AppInstallSetupStep2 = steps.AppInstallSetupStep2
