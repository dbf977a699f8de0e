package sync;

import android.text.TextUtils;

import com.torsazo.android.common.utils.Logger;

import profile.ProfileSettings;
import session.UserSession;

/**
 * Brings the signed-in account up to date with the phone: the account's details and the paired
 * watch. Sign-in is a stand-in that never signs in (README), so without a token nothing is sent.
 */
public final class SyncTasks {
    private static final String TAG = "SyncTasks";

    private SyncTasks() {
    }

    /** The account's details kept on the phone (the country) go to the account's profile. */
    public static void syncAccountData() {
        ProfileSync.syncCountry();
    }

    /** The paired watch goes to the account's device list. */
    public static void syncDeviceData() {
        if (TextUtils.isEmpty(UserSession.getToken())) {
            Logger.d(TAG, "no account signed in: watch %s stays on the phone", ProfileSettings.getWatchId());
        }
    }
}
