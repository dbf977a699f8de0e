/*
 * Warning for a failed theme fetch that includes the Result's exception, which prints as null on
 * success.
 */
package com.google.android.gms.internal.wear_companion

import app.style.StyleConfiguration

internal class AppThemeFailureLog(val result: Result<StyleConfiguration>) : () -> Any {
  override fun invoke(): Any =
    "Received failure retrieving app theme ${result.exceptionOrNull()} using default"
}
