/*
 * Wraps a SetupStepModel so it can be held in an EngineMarker step list.
 */
package com.google.android.gms.internal.wear_companion

internal data class CustomStepModel(val setupStepModel: SetupStepModel) : EngineMarker
