/*
 * Stores and reads the app's flags and counters in one private shared-preferences file, and
 * reports the app's version name from the package manager. Each getter reads its key with a fixed
 * default, so an unset key yields that default: region, unit and sport-details flags default to
 * true, develop mode to false, and the cancel count to 0. Setters write through apply(), which
 * updates the in-memory copy at once, so a later read in the same process sees the new value.
 * Methods without a context argument use CommonUtils.getAppContext(), and both kinds open the same
 * file.
 */
package com.torsazo.companion.base.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.torsazo.android.common.utils.CommonUtils;

/**
 * The app's own settings, kept in the shared preferences file "app_settings". The region is
 * overseas unless stored otherwise: this is the overseas build of the W3 companion app.
 */
public final class AppSettings {

    /**
     * All keys share this one file, so renaming a key string leaves values stored under the old
     * name unread.
     */
    private static final String PREFS_NAME = "app_settings";
    private static final String KEY_OVERSEA = "oversea";
    private static final String KEY_UNIT_METRIC = "unit_metric";
    private static final String KEY_NEW_SPORT_DETAILS = "new_sport_details";
    private static final String KEY_DEVELOP_MODE = "develop_mode";
    private static final String KEY_HIDE_HC_CARD = "hide_hc_card";
    private static final String KEY_HC_PERMISSION_CANCEL_COUNT = "hc_permission_cancel_count";
    private static final String KEY_SHOW_XIAOMI_HELP = "show_xiaomi_help";
    private static final String KEY_NEED_ADD_SLEEP_VIEW = "need_add_sleep_view";
    private static final String KEY_ADD_SLEEP_MAC = "add_sleep_mac";

    private AppSettings() {
    }

    /**
     * MODE_PRIVATE limits the file to this app's own uid.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(CommonUtils.getAppContext());
    }

    /**
     * Reads the same key and default as isW3Oversea and differs only in where the context comes
     * from.
     */
    public static boolean isOversea() {
        return prefs().getBoolean(KEY_OVERSEA, true);
    }

    public static boolean isW3Oversea(Context context) {
        return prefs(context).getBoolean(KEY_OVERSEA, true);
    }

    public static boolean isUnitMetric(Context context) {
        return prefs(context).getBoolean(KEY_UNIT_METRIC, true);
    }

    public static boolean isNewSportDetails(Context context) {
        return prefs(context).getBoolean(KEY_NEW_SPORT_DETAILS, true);
    }

    public static boolean isDevelopMode(Context context) {
        return prefs(context).getBoolean(KEY_DEVELOP_MODE, false);
    }

    /**
     * The app's version name, or an empty string when the package can't be read.
     */
    public static String getVersionName() {
        Context context = CommonUtils.getAppContext();
        try {
            // Flags 0 ask for no extra package data, and versionName may still be null, hence the
            // mapping to an empty string.
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isHideHcCard() {
        return prefs().getBoolean(KEY_HIDE_HC_CARD, false);
    }

    public static void setHideHcCard(boolean hide) {
        prefs().edit().putBoolean(KEY_HIDE_HC_CARD, hide).apply();
    }

    /**
     * Nothing here increments the count, so callers read it, add to it and store it back
     * themselves.
     */
    public static int getHealthConnectPermissionCancelCount() {
        return prefs().getInt(KEY_HC_PERMISSION_CANCEL_COUNT, 0);
    }

    public static void setHealthConnectPermissionCancelCount(int count) {
        prefs().edit().putInt(KEY_HC_PERMISSION_CANCEL_COUNT, count).apply();
    }

    public static boolean getShowXiaomiHelp() {
        return prefs().getBoolean(KEY_SHOW_XIAOMI_HELP, true);
    }

    public static void setShowXiaomiHelp(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_XIAOMI_HELP, show).apply();
    }

    /**
     * Stays null until the three-argument setNeedAddSleepView stores a MAC, and storing null there
     * reads back the same as never set.
     */
    public static String getAddSleepMac(Context context) {
        return prefs(context).getString(KEY_ADD_SLEEP_MAC, null);
    }

    /**
     * Keeps the stored watch MAC, so a watch that once needed the sleep view is not asked again.
     */
    public static void setNeedAddSleepView(Context context, boolean need) {
        prefs(context).edit().putBoolean(KEY_NEED_ADD_SLEEP_VIEW, need).apply();
    }

    /**
     * Both keys go through one editor, so they are applied together and the flag is never seen
     * paired with the old MAC.
     */
    public static void setNeedAddSleepView(Context context, boolean need, String mac) {
        prefs(context).edit()
                .putBoolean(KEY_NEED_ADD_SLEEP_VIEW, need)
                .putString(KEY_ADD_SLEEP_MAC, mac)
                .apply();
    }
}
