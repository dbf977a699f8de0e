/*
 * Serializer used by NotificationSettings.SETTING_MUTED_APPS. It turns a MutedAppsSetting value
 * into its protobuf byte encoding.
 */
package app.companion;

import com.google.android.libraries.wear.protogen.AppGroup;
import com.google.common.base.Function;

public final class MutedAppsToBytesConverter implements Function {
    @Override
    public final Object apply(Object value) {
        // Any value that is not a MutedAppsSetting makes this cast throw ClassCastException.
        MutedAppsSetting mutedAppsSetting = (MutedAppsSetting) value;
        // Reading the field makes sure NotificationSettings is initialized.
        AppGroup appGroup = NotificationSettings.watchBlockingCapability;
        return mutedAppsSetting.toByteArray();
    }
}
