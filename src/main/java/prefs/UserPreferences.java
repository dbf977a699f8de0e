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
}
