package sync;

import android.text.TextUtils;

import com.torsazo.android.common.utils.Logger;

import api.AccountApi;
import prefs.UserPreferences;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;
import session.UserSession;

/**
 * Pushes the details kept on the phone to the signed-in account's profile on the vendor's account
 * server ({@link AccountApi}); without a token nothing is sent.
 */
public final class ProfileSync {
    private static final String TAG = "ProfileSync";

    private ProfileSync() {
    }

    /** Sends the stored country; the returned subscription cancels a send still running. */
    public static Subscription syncCountry() {
        String token = UserSession.getToken();
        if (TextUtils.isEmpty(token)) {
            Logger.d(TAG, "no account signed in: country %s stays on the phone", UserPreferences.getCountry());
            return Subscriptions.empty();
        }
        return AccountApi.create().updateCountry(token, UserPreferences.getCountry())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Logger.d(TAG, "country sent: %s", response),
                        throwable -> Logger.w(TAG, throwable, "country not sent"));
    }
}
