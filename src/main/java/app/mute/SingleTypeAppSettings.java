package app.mute;

import com.google.android.libraries.wear.companion.settings.notifications.AppType;

/**
 * Settings for one package bound to exactly one app type.
 */
public interface SingleTypeAppSettings extends AppSettings {
    String getPackageName();
    AppType getType();
}
