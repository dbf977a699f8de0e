/*
 * Abstract setup step whose cleanup and onStepStopped are final no-ops, so subclasses supply only
 * isAvailable and onStepStarted with its navigator.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupNavigator;
import app.setup.SetupStep;

public abstract class BaseSetupStep implements SetupStep {
    @Override
    public abstract boolean isAvailable();

    @Override
    public final void cleanup() {
    }

    @Override
    public abstract void onStepStarted(SetupNavigator navigator);

    @Override
    public final void onStepStopped() {
    }
}
