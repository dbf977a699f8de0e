/*
 * Fluent builder that collects time-zone fields into a Wearable DataMap under settings.* keys and
 * wraps that map in a SettingsBundle on build. Each setter writes one key and returns this, so
 * calls can be chained. Calling a setter again overwrites its key, and any field never set is
 * absent from the map.
 */
package app.companion;

import com.google.android.gms.wearable.DataMap;

public final class TimeZoneBuilder {
    private final DataMap dataMap = new DataMap();

    /**
     * Package-private constructor; the BuilderAccess argument is not stored.
     */
    TimeZoneBuilder(BuilderAccess access) {
    }

    public final TimeZoneBuilder setCurrentUtcOffset(int currentUtcOffset) {
        dataMap.putInt("settings.CURRENT_UTC_OFFSET", currentUtcOffset);
        return this;
    }

    public final TimeZoneBuilder setTimeChangeDate(long timeChangeDate) {
        dataMap.putLong("settings.TIME_CHANGE_DATE", timeChangeDate);
        return this;
    }

    public final TimeZoneBuilder setOffsetCalcDate(long offsetCalcDate) {
        dataMap.putLong("settings.OFFSET_CALC_DATE", offsetCalcDate);
        return this;
    }

    public final TimeZoneBuilder setRawUtcOffset(int rawUtcOffset) {
        dataMap.putInt("settings.RAW_UTC_OFFSET", rawUtcOffset);
        return this;
    }

    public final TimeZoneBuilder setTimeZone(String timeZone) {
        // The string is handed to DataMap.putString as given, with no check.
        dataMap.putString("settings.TIME_ZONE", timeZone);
        return this;
    }

    public final TimeZoneBuilder setOffsetAfterTimeChange(int offsetAfterTimeChange) {
        dataMap.putInt("settings.OFFSET_AFTER_TIME_CHANGE", offsetAfterTimeChange);
        return this;
    }

    public final SettingsBundle build() {
        // The bundle is built from this builder's own DataMap.
        return new SettingsBundle(dataMap);
    }

    @Override
    public final String toString() {
        // Delegates to DataMap.toString, so the output lists the fields set so far.
        return dataMap.toString();
    }
}
