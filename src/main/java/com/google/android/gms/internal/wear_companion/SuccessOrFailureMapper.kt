/*
 * Maps a boolean to a result value, with true giving SUCCESS and false giving FAILURE, wherever a
 * Boolean-to-SuccessOrFailure function is expected.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal object SuccessOrFailureMapper : (Boolean) -> SuccessOrFailure {
  override fun invoke(value: Boolean): SuccessOrFailure =
      if (value) {
        SuccessOrFailure.SUCCESS
      } else
      SuccessOrFailure.FAILURE
}
