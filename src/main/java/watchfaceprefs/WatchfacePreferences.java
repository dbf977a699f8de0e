package watchfaceprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsazo.android.common.utils.CommonUtils;

/**
 * The watch face last seen active on the watch, kept in the shared preferences file
 * "watchface_preferences", and whether the watch-face store's pre-release host is used.
 */
public final class WatchfacePreferences {
    private static final String PREFS_NAME = "watchface_preferences";
    private static final String KEY_ACTIVE_PACKAGE = "active_watchface_package";
    private static final String KEY_ACTIVE_CLASS = "active_watchface_class";
    private static final String KEY_PRE_ENVIRONMENT = "pre_environment";

    private WatchfacePreferences() {
    }

    private static SharedPreferences prefs() {
        return CommonUtils.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getActiveWatchfacePackage() {
        return prefs().getString(KEY_ACTIVE_PACKAGE, "");
    }

    public static void setActiveWatchfacePackage(String packageName) {
        prefs().edit().putString(KEY_ACTIVE_PACKAGE, packageName).apply();
    }

    public static String getActiveWatchfaceClass() {
        return prefs().getString(KEY_ACTIVE_CLASS, "");
    }

    public static void setActiveWatchfaceClass(String className) {
        prefs().edit().putString(KEY_ACTIVE_CLASS, className).apply();
    }

    /** Whether the store's pre-release host is used; false unless set. */
    public static boolean isPreEnvironment() {
        return prefs().getBoolean(KEY_PRE_ENVIRONMENT, false);
    }
}
