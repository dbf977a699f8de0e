/*
 * Supplies log text with the stored Boolean appended, so false gives "navigateBack(): false".
 */
package com.google.android.gms.internal.wear_companion

internal class NavigateBackResultLogLambda(private val value: Boolean) : () -> String {
  override fun invoke(): String = "navigateBack(): $value"
}
