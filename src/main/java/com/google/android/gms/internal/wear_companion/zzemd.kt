package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.StepType

/** A step added to a setup flow after one of its step types, through the setup engine builder. */
internal sealed interface zzemd

/** A custom step given as a step object with its point-of-no-return flag. */
internal class zzeme(private val stepModel: SetupStepModel) : zzemd {
  fun zza(): SetupStepModel = stepModel

  override fun toString(): String = stepModel.setupStep.toString()
}

/** A custom step given by its type; the flow creates it like its own steps. */
internal class zzemf(private val stepType: StepType) : zzemd {
  fun zza(): StepType = stepType

  override fun toString(): String = stepType.toString()
}
