package login;

import sync.ProfileSync;

/** What follows a login: the details kept on the phone go to the account that just signed in. */
public class LoginTask implements Runnable {

    @Override
    public void run() {
        ProfileSync.syncCountry();
    }
}
