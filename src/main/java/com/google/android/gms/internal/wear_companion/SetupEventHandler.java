/*
 * Handles setup step changes and reports, for a given set of step types, whether its own work
 * counts as completed.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.setup.SetupEngine.SetupStepChange;
import com.google.android.libraries.wear.companion.setup.StepType;

import java.util.Set;

public interface SetupEventHandler {
    void onStepUpdate(SetupStepChange setupStepChange);

    boolean hasCompleted(Set<StepType> setupSteps);
}
