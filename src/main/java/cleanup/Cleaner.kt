package cleanup

/**
 * Stand-in for the vendor account's data cleaning before the account moves to a new watch. Sign-in
 * is a stand-in that never signs in, so no account data is kept on the phone and there is nothing
 * to clean.
 */
object Cleaner {
    @JvmStatic
    fun clean() {
    }
}
