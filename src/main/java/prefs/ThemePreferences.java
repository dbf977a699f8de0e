package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsazo.android.common.utils.CommonUtils;

/**
 * The region and OEM the vendor account's services are served for, in the shared preferences file
 * "theme_preferences"; both are empty until an account has chosen them. The sign-in keeps the
 * account's region; a logout forgets it.
 */
public final class ThemePreferences {
    private static final String PREFS_NAME = "theme_preferences";
    private static final String KEY_REGION_ID = "region_id";
    private static final String KEY_OEM_ID = "oem_id";

    private ThemePreferences() {
    }

    private static SharedPreferences prefs() {
        return CommonUtils.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getRegionId() {
        return prefs().getString(KEY_REGION_ID, "");
    }

    public static void setRegionId(String regionId) {
        prefs().edit().putString(KEY_REGION_ID, regionId).apply();
    }

    public static String getOemId() {
        return prefs().getString(KEY_OEM_ID, "");
    }
}
