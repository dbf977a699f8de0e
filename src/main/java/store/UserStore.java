package store;

import session.UserSession;

/** The signed-in user's data kept on the phone. */
public class UserStore {

    /** Forgets the signed-in user's data, as after a logout. */
    public void clear() {
        UserSession.logout();
    }
}
