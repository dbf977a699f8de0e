package sync;

import android.text.TextUtils;

import com.torsazo.android.common.utils.Logger;

import prefs.UserPreferences;
import rx.Subscription;
import rx.subscriptions.Subscriptions;
import session.UserSession;

/**
 * Pushes the details kept on the phone to the signed-in account's profile on the vendor's account
 * server. Sign-in is a stand-in here that never signs in (README), so there is never an account
 * whose profile could be updated: without a token nothing is sent.
 */
public final class ProfileSync {
    private static final String TAG = "ProfileSync";

    private ProfileSync() {
    }

    /** Sends the stored country; the returned subscription cancels a send still running. */
    public static Subscription syncCountry() {
        if (TextUtils.isEmpty(UserSession.getToken())) {
            Logger.d(TAG, "no account signed in: country %s stays on the phone", UserPreferences.getCountry());
        }
        return Subscriptions.empty();
    }
}
