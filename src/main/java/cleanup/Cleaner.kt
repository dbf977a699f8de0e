package cleanup

/**
 * Stand-in for the vendor account's data cleaning before the account moves to a new watch. No
 * account data but the session is kept on the phone, so there is nothing to clean.
 */
object Cleaner {
    @JvmStatic
    fun clean() {
    }
}
