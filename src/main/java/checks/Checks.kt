package checks

/** Precondition checks. */
object Checks {
    /** Throws IllegalStateException with [message] unless [expression] holds. */
    fun checkState(expression: Boolean, message: String) {
        check(expression) { message }
    }
}
