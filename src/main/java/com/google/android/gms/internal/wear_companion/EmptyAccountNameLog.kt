/*
 * Warning text logged when the first account's name is null or empty.
 */
package com.google.android.gms.internal.wear_companion

internal object EmptyAccountNameLog : () -> Any {
  override fun invoke(): Any = "Empty or null account name"
}
