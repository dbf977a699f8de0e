package com.torsazo.health.common.data.pojo;

import app.resources.ResColors;

/**
 * Heart-rate zones as shares of the user's maximum heart rate: warm-up from 50%, fat burn from
 * 60%, aerobic from 70%, anaerobic from 80%, dangerous from 90% (no upper bound).
 */
public enum HeartRateLevel {
    WARM_UP(50, 60, ResColors.warmUp),
    FAT_BURN(60, 70, ResColors.fatBurn),
    AEROBIC(70, 80, ResColors.aerobic),
    ANAEROBIC(80, 90, ResColors.anaerobic),
    DANGEROUS(90, 100, ResColors.dangerous);

    private final int startPercent;
    private final int endPercent;
    private final int color;

    HeartRateLevel(int startPercent, int endPercent, int color) {
        this.startPercent = startPercent;
        this.endPercent = endPercent;
        this.color = color;
    }

    /** The zone's colour resource. */
    public static int getHeartRateColor(HeartRateLevel level) {
        return level.color;
    }

    /** The maximum heart rate at an age: 220 minus the age. */
    public static int maxHeartRateOf(int age) {
        return 220 - age;
    }

    /** The first heart rate (beats per minute) of the zone for this maximum heart rate. */
    public static int startHeartRateOf(HeartRateLevel level, int maxHeartRate) {
        return Math.round(maxHeartRate * level.startPercent / 100f);
    }

    /** The last heart rate of the zone: one below the next zone's start. */
    public static int endHeartRateOf(HeartRateLevel level, int maxHeartRate) {
        return Math.round(maxHeartRate * level.endPercent / 100f) - 1;
    }
}
