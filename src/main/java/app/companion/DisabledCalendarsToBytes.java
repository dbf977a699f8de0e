package app.companion;

import com.google.common.base.Function;

/** Turns the disabled calendars setting ({@link ListSetting}) into its stored bytes. */
public final class DisabledCalendarsToBytes implements Function {
    @Override
    public final Object apply(Object value) {
        return ((ListSetting) value).toByteArray();
    }
}
