/*
 * Maps a setup StepType key to its SetupStep through a single method.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupStep;
import com.google.android.libraries.wear.companion.setup.StepType;

public abstract interface StepLookup {
    SetupStep getStepKey(StepType key);
}
