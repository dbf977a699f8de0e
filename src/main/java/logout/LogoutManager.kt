package logout

/** Signing the vendor account out of the app. */
class LogoutManager {

    /** Hears how a logout goes: started, failed, or done. */
    interface Listener {
        fun onLogOutIng()

        fun onLogoutFailure()

        fun onLogoutSuccess()
    }
}
