/*
 * Asks the controller to delete the auth token and returns SUCCESS only when the response's result
 * code is SUCCESS. Any other result is logged with its code and returns FAILURE.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal class DeleteAuthTokenLambda(
    private val manager: EsimSetupController
) {
  suspend fun invokeSuspend(): SuccessOrFailure {
        // With a null response, the ?. comparison yields null rather than SUCCESS, so the method
        // fails and logs "code = null".
        val response = manager.invokeFetchEsimInfo() as DeleteTokenResponse?
        return if (response?.resultCode ==
            ResultCode.SUCCESS) {
          SuccessOrFailure.SUCCESS
        } else {
          val tag = LogTag.getOdsaTag()
          if (Log.isLoggable(tag, Log.ERROR)) {
            ("Failed to delete auth token (code = " + response?.code + ")")
                .chunked(4064 - tag.length)
                .forEach { Log.e(tag, it) }
          }
          SuccessOrFailure.FAILURE
        }
      }
}
