package com.torsazo.companion.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsazo.android.common.utils.CommonUtils;

/**
 * The watch's SOS settings as the phone keeps them, in the shared preferences file
 * "companion_setting": the button trigger, fall detection (-1 off, else the chosen option), sharing
 * the location, the emergency number and the emergency contacts (a JSON array of name and number).
 * Each watch's settings are kept in a file of their own ("companion_setting_" and its node id); the
 * getters and setters read and write those of the watch chosen by {@link #setSosWatch}.
 */
public final class CompanionSetting {

    private static final String PREFS_NAME = "companion_setting";
    private static final String KEY_SOS_BUTTON_PRESS = "sos_button_press";
    private static final String KEY_SOS_FALL_TYPE = "sos_fall_type";
    private static final String KEY_SOS_SHARE_LOCATION = "sos_share_location";
    private static final String KEY_SOS_EMERGENCY_NUM = "sos_emergency_num";
    private static final String KEY_SOS_CONTACTS = "sos_contacts";

    /** The watch whose settings are read and written; null: the file of no watch. */
    private static volatile String sosWatch;

    private CompanionSetting() {
    }

    private static SharedPreferences prefs() {
        String name = sosWatch == null ? PREFS_NAME : PREFS_NAME + "_" + sosWatch;
        return CommonUtils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getSosWatch() {
        return sosWatch;
    }

    /** Chooses the watch (its node id) whose settings the getters and setters read and write. */
    public static void setSosWatch(String nodeId) {
        sosWatch = nodeId;
    }

    public static boolean getSosButtonPress() {
        return prefs().getBoolean(KEY_SOS_BUTTON_PRESS, false);
    }

    public static void setSosButtonPress(boolean enabled) {
        prefs().edit().putBoolean(KEY_SOS_BUTTON_PRESS, enabled).apply();
    }

    public static int getSosFallType() {
        return prefs().getInt(KEY_SOS_FALL_TYPE, -1);
    }

    public static void setSosFallType(int type) {
        prefs().edit().putInt(KEY_SOS_FALL_TYPE, type).apply();
    }

    public static boolean getSosShareLocation() {
        return prefs().getBoolean(KEY_SOS_SHARE_LOCATION, false);
    }

    public static void setSosShareLocation(boolean enabled) {
        prefs().edit().putBoolean(KEY_SOS_SHARE_LOCATION, enabled).apply();
    }

    public static String getSosEmergencyNum() {
        return prefs().getString(KEY_SOS_EMERGENCY_NUM, "");
    }

    public static void setSosEmergencyNum(String number) {
        prefs().edit().putString(KEY_SOS_EMERGENCY_NUM, number).apply();
    }

    public static String getSosContacts() {
        return prefs().getString(KEY_SOS_CONTACTS, "");
    }

    public static void setSosContacts(String contacts) {
        prefs().edit().putString(KEY_SOS_CONTACTS, contacts).apply();
    }
}
