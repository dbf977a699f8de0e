/*
 * Builds a Counter for a setup step: plain, as a view, or given a StepLifecycle and StepResult.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupStep;

public abstract interface StepViewFactory {
    Counter createStep(SetupStep step);

    Counter createStepView(SetupStep step);

    Counter createStepWithListeners(SetupStep step, StepLifecycle lifecycle, StepResult result);
}
