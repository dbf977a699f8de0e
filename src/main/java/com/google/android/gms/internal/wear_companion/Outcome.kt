package com.google.android.gms.internal.wear_companion

/** A value, or the error that stands in its place (the Fast Pair account association's results). */
class Outcome<T, E> private constructor(private val content: Any?, val isSuccess: Boolean) {
  constructor(value: T) : this(value, true)

  /** The value, or null after a failure. */
  @Suppress("UNCHECKED_CAST")
  val value: T?
    get() = if (isSuccess) content as T else null

  @Suppress("UNCHECKED_CAST")
  fun errorOrNull(): E? = if (isSuccess) null else content as E

  override fun toString() = if (isSuccess) "Outcome($content)" else "Failure($content)"

  companion object {
    fun <T, E> failure(error: E): Outcome<T, E> = Outcome(error, false)
  }
}

/** A task's result as an outcome whose error is the task's exception. */
internal fun <T> Result<T>.toOutcome(): Outcome<T, Exception> =
  fold({ Outcome(it) }, { Outcome.failure(it as? Exception ?: RuntimeException(it)) })

/** Whether the association succeeded. */
internal fun <T, E> Outcome<T, E>.f(): Boolean = isSuccess

/** Why the association failed, or null. */
internal fun <T, E> Outcome<T, E>.c(): E? = errorOrNull()
