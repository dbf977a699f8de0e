package app.companion;

import com.google.android.libraries.wear.protogen.q_2;
import util.Function;

public final class MutedAppsToBytesConverter implements Function {
    @Override
    public final Object apply(Object value) {
        MutedAppsSetting mutedAppsSetting = (MutedAppsSetting) value;
        // Reading the field makes sure NotificationSettings is initialized.
        q_2 appGroup = NotificationSettings.watchBlockingCapability;
        return mutedAppsSetting.toByteArray();
    }
}
