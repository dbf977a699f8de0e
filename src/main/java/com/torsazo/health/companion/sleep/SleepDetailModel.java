/*
 * Builds one night's stage summary from a sleep record, all at construction: the time spent awake,
 * in REM, in light sleep and in deep sleep, both as the durations the record reports and as whole
 * minutes.
 */
package com.torsazo.health.companion.sleep;

import com.torsazo.sleep.data.pojo.SleepRecord;

import eq.SleepUtils;

/** What the sleep share page shows of one night. */
public final class SleepDetailModel {

    private SleepDetailModel() {
    }

    /** The night and the minutes and time of each of its stages. */
    public static class Data {
        public final SleepRecord record;
        public final int awakeMinutes;
        public final long awakeDuration;
        public final int remMinutes;
        public final long remDuration;
        public final int lightMinutes;
        public final long lightDuration;
        public final int deepMinutes;
        public final long deepDuration;

        public Data(SleepRecord record) {
            this.record = record;
            awakeDuration = record.getDuration(SleepRecord.TimeType.Awake);
            remDuration = record.getDuration(SleepRecord.TimeType.Rem);
            lightDuration = record.getDuration(SleepRecord.TimeType.LightSleep);
            deepDuration = record.getDuration(SleepRecord.TimeType.DeepSleep);
            // The minutes are derived from the durations read just above, so both fields of a
            // stage come from the same value.
            awakeMinutes = SleepUtils.toMinutes(awakeDuration);
            remMinutes = SleepUtils.toMinutes(remDuration);
            lightMinutes = SleepUtils.toMinutes(lightDuration);
            deepMinutes = SleepUtils.toMinutes(deepDuration);
        }
    }
}
