package session;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsazo.android.common.utils.CommonUtils;

import prefs.ThemePreferences;

/**
 * The signed-in vendor account as the app keeps it in the shared preferences file "user_session":
 * its token, its wwid (the account id), its account name and the theme mode chosen for the
 * account's web pages. An empty token means logged out.
 */
public final class UserSession {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_WWID = "wwid";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_THEME_MODE = "theme_mode";

    /** Follows the system's night mode; 1 is light and 2 is dark. */
    private static final int THEME_MODE_SYSTEM = -1;

    private UserSession() {
    }

    private static SharedPreferences prefs() {
        return CommonUtils.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static String getWwid() {
        return prefs().getString(KEY_WWID, "");
    }

    public static String getAccount() {
        return prefs().getString(KEY_ACCOUNT, "");
    }

    public static int getThemeMode() {
        return prefs().getInt(KEY_THEME_MODE, THEME_MODE_SYSTEM);
    }

    /** Keeps the session of the account that just signed in. */
    public static void login(String token, String wwid, String account) {
        prefs().edit().putString(KEY_TOKEN, token).putString(KEY_WWID, wwid).putString(KEY_ACCOUNT, account).apply();
    }

    /**
     * Forgets the account's token, wwid, name and region; the theme mode stays.
     */
    public static void logout() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_WWID).remove(KEY_ACCOUNT).apply();
        ThemePreferences.setRegionId("");
    }
}
