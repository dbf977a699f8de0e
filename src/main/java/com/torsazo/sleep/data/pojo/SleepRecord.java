package com.torsazo.sleep.data.pojo;

import dq.OxygenStats;

import java.util.ArrayList;
import java.util.List;

/**
 * One night's sleep: its time in bed, its stages, and the heart rate and blood oxygen measured
 * during it.
 */
public class SleepRecord {

    /** The kinds of time in a night: the whole time in bed and the stages within it. */
    public enum TimeType {
        InBed, Awake, Rem, LightSleep, DeepSleep
    }

    /** A part of the night spent in one stage. */
    public static class Stage {
        public final TimeType type;
        public final long startTime;
        public final long endTime;

        public Stage(TimeType type, long startTime, long endTime) {
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /** One heart-rate sample. */
    public static class HeartRate {
        public final long time;
        public final int bpm;

        public HeartRate(long time, int bpm) {
            this.time = time;
            this.bpm = bpm;
        }
    }

    public long startTime;
    public long endTime;
    /** Minutes asleep: the light, deep and REM stages. */
    public int count;
    public float score;
    public float maxHeartRate;
    public float minHeartRate;
    public final List<Stage> stages = new ArrayList<>();
    public final List<HeartRate> heartRates = new ArrayList<>();
    private OxygenStats oxygenStats;

    public SleepRecord(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** The time in bed, or the time spent in one stage, in milliseconds. */
    public long getDuration(TimeType type) {
        if (type == TimeType.InBed) {
            return endTime - startTime;
        }
        long total = 0;
        for (Stage stage : stages) {
            if (stage.type == type) {
                total += stage.endTime - stage.startTime;
            }
        }
        return total;
    }

    /** The blood oxygen of the night, or null when none was measured. */
    public OxygenStats getOxygenStats() {
        return oxygenStats;
    }

    public void setOxygenStats(OxygenStats oxygenStats) {
        this.oxygenStats = oxygenStats;
    }
}
