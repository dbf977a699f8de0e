package cloud;

import android.text.TextUtils;

import com.torsazo.android.common.utils.Logger;

import session.UserSession;

/**
 * Syncs the health data of the signed-in account with the vendor's health cloud. The code names
 * no entity or endpoint of the health cloud (README), so nothing is sent.
 */
public final class CloudSyncManager {
    private static final String TAG = "CloudSyncManager";
    private static final CloudSyncManager INSTANCE = new CloudSyncManager();

    private CloudSyncManager() {
    }

    public static CloudSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        if (TextUtils.isEmpty(UserSession.getToken())) {
            Logger.d(TAG, "no account signed in: health data not synced");
        }
    }
}
