/*
 * Returns c()'s first element cast to SetupStatus; an empty c() makes the cast throw.
 */
package com.google.android.gms.internal.wear_companion

import flow.t0_2

fun t0_2.firstElement(): SetupStatus = c().firstOrNull() as SetupStatus
