package profile;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsazo.android.common.utils.CommonUtils;

/**
 * The user's profile settings, kept in the shared preferences file "profile_settings": the server
 * environment (pre-release or production), the current watch, and the flags of the home screen's
 * welcome page, SOS intro, ads and foreground connection service. Logging out clears them all.
 */
public final class ProfileSettings {

    private static final String PREFS_NAME = "profile_settings";
    private static final String KEY_PRE = "pre_environment";
    private static final String KEY_WATCH_ID = "watch_id";
    private static final String KEY_SHOW_WELCOME = "show_welcome";
    private static final String KEY_SOS_INTRO_PENDING = "sos_intro_pending";
    private static final String KEY_SOS_INTRO_DONE = "sos_intro_done";
    private static final String KEY_AD_ENABLED = "ad_enabled";
    private static final String KEY_SETUP_IN_PROGRESS = "setup_in_progress";
    private static final String KEY_FOREGROUND_ENABLED = "foreground_enabled";

    private ProfileSettings() {
    }

    private static SharedPreferences prefs() {
        return CommonUtils.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True when the app talks to the pre-release servers instead of the production ones.
     */
    public static boolean isPre() {
        return prefs().getBoolean(KEY_PRE, false);
    }

    public static String getWatchId() {
        return prefs().getString(KEY_WATCH_ID, "");
    }

    /** The user's current watch: the one that last connected. */
    public static void setWatchId(String watchId) {
        prefs().edit().putString(KEY_WATCH_ID, watchId).apply();
    }

    public static boolean isShowWelcome() {
        return prefs().getBoolean(KEY_SHOW_WELCOME, true);
    }

    public static void setShowWelcome(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_WELCOME, show).apply();
    }

    public static boolean isSosIntroPending() {
        // Pending for the user's current watch until the intro is done.
        return prefs().getBoolean(KEY_SOS_INTRO_PENDING, !getWatchId().isEmpty());
    }

    public static void setSosIntroPending(boolean pending) {
        prefs().edit().putBoolean(KEY_SOS_INTRO_PENDING, pending).apply();
    }

    public static void setSosIntroDone(boolean done) {
        prefs().edit().putBoolean(KEY_SOS_INTRO_DONE, done).apply();
    }

    public static boolean isAdEnabled() {
        return prefs().getBoolean(KEY_AD_ENABLED, false);
    }

    public static void setSetupInProgress(boolean inProgress) {
        prefs().edit().putBoolean(KEY_SETUP_IN_PROGRESS, inProgress).apply();
    }

    public static boolean isForegroundEnabled() {
        return prefs().getBoolean(KEY_FOREGROUND_ENABLED, false);
    }

    public static void setForegroundEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_FOREGROUND_ENABLED, enabled).apply();
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
