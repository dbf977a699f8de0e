package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

/**
 * Holds a single TaggedLogger whose messages carry the "[TermsOfServiceSetupStepRestricted]"
 * prefix, shared through getLogger.
 */
public final class TermsOfServiceRestrictedStepLogger {
    private static final TaggedLogger LOGGER = SetupLog.getLogger().withPrefix("[TermsOfServiceSetupStepRestricted]");

    public static final TaggedLogger getLogger() {
        return LOGGER;
    }
}
