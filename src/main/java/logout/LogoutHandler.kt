package logout

import session.UserSession

/** Logging out without the account server. */
object LogoutHandler {

    /**
     * The server refused the account's token: the session is dropped on the phone (there is no
     * valid token left to log out with), and the listener hears the logout start and succeed.
     */
    @JvmStatic
    fun forceLogout(view: LogoutManager.Listener) {
        view.onLogOutIng()
        UserSession.logout()
        view.onLogoutSuccess()
    }
}
