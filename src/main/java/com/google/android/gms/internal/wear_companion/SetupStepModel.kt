/*
 * Pairs a setup step with a flag marking it a point of no return.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

data class SetupStepModel(val setupStep: SetupStep, val isPointOfNoReturn: Boolean)
