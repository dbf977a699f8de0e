package app.mute;

import com.google.android.libraries.wear.companion.settings.notifications.AppType;

import java.util.Set;

/**
 * Settings for one package that may span several app types.
 */
public interface MultiTypeAppSettings extends AppSettings {
    boolean getInSync();
    String getPackageName();
    Set<AppType> getTypes();
}
