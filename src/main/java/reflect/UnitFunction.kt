package reflect

/**
 * Function modifiers of an accessor that returns [Unit].
 */
interface UnitFunction<out V> : FunctionModifiers<Unit>
