/*
 * Wraps an error and compares by it, and a null error hashes to 0.
 */
package result

class Failure(val error: Any?) {

    override fun equals(other: Any?): Boolean = other is Failure && error == other.error

    override fun hashCode(): Int = if (error == null) 0 else error.hashCode()

    override fun toString(): String = "Failure($error)"
}
