package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsazo.android.common.utils.CommonUtils;

/**
 * The user's own details the app keeps on the phone, in the shared preferences file
 * "user_preferences".
 */
public final class UserPreferences {
    private static final String PREFS_NAME = "user_preferences";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_PII_PERMISSION = "pii_permission";
    private static final String KEY_PII_ANSWERED = "pii_answered";
    private static final String KEY_PII_INFO = "pii_info";

    private UserPreferences() {
    }

    private static SharedPreferences prefs() {
        return CommonUtils.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The user's country as an English display name ("United States"), or "" when none is stored. */
    public static String getCountry() {
        return prefs().getString(KEY_COUNTRY, "");
    }

    public static void setCountry(String country) {
        prefs().edit().putString(KEY_COUNTRY, country).apply();
    }

    /** Whether the user allowed the upload of their personal info; false until they answer yes. */
    public static boolean getPiiPermission() {
        return prefs().getBoolean(KEY_PII_PERMISSION, false);
    }

    public static void setPiiPermission(boolean permission) {
        prefs().edit().putBoolean(KEY_PII_PERMISSION, permission).apply();
    }

    /** Records that the user answered the PII consent dialog, whichever way. */
    public static void setPiiAnswered(boolean answered) {
        prefs().edit().putBoolean(KEY_PII_ANSWERED, answered).apply();
    }

    /** The personal info the user entered for their account, or "" when none is stored. */
    public static String getPiiInfo() {
        return prefs().getString(KEY_PII_INFO, "");
    }

    /** The signed-in account's id (its wwid), "" when logged out. */
    public static String getAccountId() {
        return session.UserSession.getWwid();
    }
}
