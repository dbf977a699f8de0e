package reflect

import kotlin.reflect.KCallable

/**
 * A function with boolean modifiers.
 */
interface FunctionModifiers<out R> : KCallable<R>, Function<R> {
    /**
     * Returns `true` if this function is marked with the `external` modifier.
     */
    val isExternal: Boolean

    /**
     * Returns `true` if this function is marked with the `infix` modifier.
     */
    val isInfix: Boolean

    /**
     * Returns `true` if this function is marked with the `inline` modifier.
     */
    val isInline: Boolean

    /**
     * Returns `true` if this function is marked with the `operator` modifier.
     */
    val isOperator: Boolean

    /**
     * Returns `true` if this function is marked with the `suspend` modifier.
     */
    override val isSuspend: Boolean
}
