/*
 * Marks a step by its StepType alone, for an EngineMarker step list.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.StepType

internal data class CustomStepType(val stepType: StepType) : EngineMarker
