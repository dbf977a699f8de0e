package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep
import esim.activation.OperationState

/** Whether the carrier's app must be installed, as the ODSA steps read it: a property. */
internal val OperationState.isCarrierAppNeeded: Boolean
  get() = isCarrierAppNeeded()

/** The step's metrics counter, under the name the eSIM steps call: the step view's counter. */
internal fun StepViewFactory.toEsimStep(step: SetupStep): Counter? = createStepView(step)
