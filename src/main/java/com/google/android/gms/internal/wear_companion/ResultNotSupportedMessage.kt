/*
 * Builds log text with the agsa version name, read from the owner's appContext on each call.
 */
package com.google.android.gms.internal.wear_companion

internal class ResultNotSupportedMessage(private val owner: ResultCodeMapper) : () -> String {
  override fun invoke(): String =
    "result code not supported, agsa: ${AgsaPackageInfo.getAgsaVersionName(owner.appContext)}"
}
