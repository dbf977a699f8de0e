package result

/**
 * Holds either a success value or a [Failure] wrapping an error.
 */
@JvmInline
value class Result2<T, E : Any> private constructor(private val value: Any?) {

    override fun toString(): String = if (value is Failure) value.toString() else "Success($value)"

    /**
     * A success stores its value unwrapped, so only a Failure instance marks the failure state.
     */
    val isSuccess: Boolean get() = value !is Failure

    val isFailure: Boolean get() = value is Failure

    @Suppress("UNCHECKED_CAST")
    fun failureValue(): E? = if (value is Failure) value.error as E else null

    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? = if (value is Failure) null else value as T

    /** Runs [action] with the success value, if this is a success. */
    @Suppress("UNCHECKED_CAST")
    inline fun onSuccess(action: (T) -> Unit): Result2<T, E> {
        if (isSuccess) action(getOrNull() as T)
        return this
    }

    /** Runs [action] with the error, if this is a failure. */
    inline fun onFailure(action: (E) -> Unit): Result2<T, E> {
        failureValue()?.let(action)
        return this
    }

    /** This success, or the result that [transform] makes of the error. */
    @Suppress("UNCHECKED_CAST")
    inline fun <F : Any> flatMapError(transform: (E) -> Result2<T, F>): Result2<T, F> =
        if (isSuccess) success(getOrNull() as T) else transform(failureValue()!!)

    /** The success value, or what [onFailure] makes of the error. */
    @Suppress("UNCHECKED_CAST")
    inline fun getOrElse(onFailure: (E) -> T): T = if (isSuccess) getOrNull() as T else onFailure(failureValue()!!)

    /** What [onSuccess] makes of the value, or [onFailure] of the error. */
    @Suppress("UNCHECKED_CAST")
    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (E) -> R): R =
        if (isSuccess) onSuccess(getOrNull() as T) else onFailure(failureValue()!!)

    companion object {

        fun <T, E : Any> success(value: T): Result2<T, E> = Result2(value)

        fun <E : Any, T> failure(error: E): Result2<T, E> = Result2(Failure(error))

        /** For Java callers: the value that a boxed result holds (a success's value or its Failure). */
        @JvmStatic
        fun unbox(result: Any?): Any? = (result as Result2<*, *>).value

        /** For Java callers: the error of a held value ([unbox]), or null for a success. */
        @JvmStatic
        fun errorOrNull(value: Any?): Any? = (value as? Failure)?.error
    }
}
