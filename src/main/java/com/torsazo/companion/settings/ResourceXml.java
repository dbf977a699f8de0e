package com.torsazo.companion.settings;

/**
 * The settings screens' preference XMLs under the names the code reads (resource ids from R).
 */
public final class ResourceXml {

    private ResourceXml() {
    }

    public static final int ACCESSIBILITY_PREFERENCES = R.xml.accessibility_preferences;
    public static final int calendarPreferences = R.xml.calendar_preferences;
    public static final int display_settings = R.xml.display_settings;
    public static final int notifications_preferences = R.xml.notifications_preferences;
    public static final int privacySettings = R.xml.privacy_settings;
    public static final int sound_settings = R.xml.sound_settings;
}
