/*
 * Supplies log text showing the consent activity's result as ActivityResult prints it.
 */
package com.google.android.gms.internal.wear_companion

import androidx.activity.result.ActivityResult

internal class ConsentResultMessage(private val result: ActivityResult) : () -> String {
  override fun invoke() = "Got result back from permission sync user consent activity: $result"
}
