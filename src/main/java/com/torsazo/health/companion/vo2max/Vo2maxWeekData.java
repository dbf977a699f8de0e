/*
 * Holds one timestamped block of VO2 max readings: summary statistics plus one DataPoint per
 * reading.
 */
package com.torsazo.health.companion.vo2max;

import android.graphics.PointF;

import com.torsazo.health.common.data.pojo.SportType;

import java.util.List;

import model.TimestampedData;

public class Vo2maxWeekData extends TimestampedData {
    public List<DataPoint> points;
    public Vo2maxStats stats;

    public Vo2maxWeekData(long timestamp, Vo2maxStats stats, List<DataPoint> points) {
        super(timestamp);
        this.points = points;
        this.stats = stats;
    }

    public static class Vo2maxStats {
        public int avgValue;
        public int maxValue;
        public int minValue;
        public int sampleCount;
    }

    /**
     * The full constructor sets time range, value, day and sport; position and group stay unset
     * until Vo2maxWeekDetailView.computeLayout fills them in.
     */
    public static class DataPoint {
        public long createdAt;
        /**
         * Zero-based day column: the chart places 0 in the first column and treats a step of more
         * than one between successive points as a gap.
         */
        public int dayIndex;
        public long startTime;
        public long endTime;
        public int vo2max;

        public PointF position;
        public int group;

        public SportType sportType;
        public String name;
        public List<SportType> sportTypes;

        public DataPoint(long startTime, long endTime, int vo2max, int dayIndex, String name, SportType sportType, long createdAt) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.vo2max = vo2max;
            this.dayIndex = dayIndex;
            this.name = name;
            this.sportType = sportType;
            this.createdAt = createdAt;
        }

        public DataPoint() {
        }
    }
}
