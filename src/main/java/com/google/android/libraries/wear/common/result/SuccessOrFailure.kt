/*
 * Two-valued result combined by and/or; the infix forms take an already evaluated operand, while
 * the lambda forms call lazyOther only when this value leaves the result open.
 */
package com.google.android.libraries.wear.common.result

public enum class SuccessOrFailure {
  SUCCESS,
  FAILURE;

  public fun isSuccess(): Boolean {
    return this == SUCCESS
  }

  public infix fun and(other: SuccessOrFailure): SuccessOrFailure =
    if (this == SUCCESS) other else FAILURE

  public infix fun or(other: SuccessOrFailure): SuccessOrFailure =
    if (this == SUCCESS) SUCCESS else other

  /**
   * For example, FAILURE.and { ... } returns FAILURE without invoking the lambda.
   */
  public fun and(lazyOther: () -> SuccessOrFailure): SuccessOrFailure =
    if (this == SUCCESS) lazyOther() else FAILURE

  public fun or(lazyOther: () -> SuccessOrFailure): SuccessOrFailure =
    if (this == SUCCESS) SUCCESS else lazyOther()
}
