package app.companion;

import com.google.android.gms.wearable.DataMap;

public final class TimeZoneBuilder {
    private final DataMap dataMap = new DataMap();

    TimeZoneBuilder(BuilderAccess timeZoneBuilderAccess) {
    }

    public final TimeZoneBuilder setCurrentUtcOffset(int i) {
        dataMap.putInt("settings.CURRENT_UTC_OFFSET", i);
        return this;
    }

    public final TimeZoneBuilder setTimeChangeDate(long j) {
        dataMap.putLong("settings.TIME_CHANGE_DATE", j);
        return this;
    }

    public final TimeZoneBuilder setOffsetCalcDate(long j) {
        dataMap.putLong("settings.OFFSET_CALC_DATE", 0);
        return this;
    }

    public final TimeZoneBuilder setRawUtcOffset(int i) {
        dataMap.putInt("settings.RAW_UTC_OFFSET", i);
        return this;
    }

    public final TimeZoneBuilder setTimeZone(String str) {
        dataMap.putString("settings.TIME_ZONE", str);
        return this;
    }

    public final TimeZoneBuilder setOffsetAfterTimeChange(int i) {
        dataMap.putInt("settings.OFFSET_AFTER_TIME_CHANGE", i);
        return this;
    }

    public final SettingsBundle build() {
        return new SettingsBundle(dataMap);
    }

    @Override
    public final String toString() {
        return dataMap.toString();
    }
}
