/*
 * Holds one day's noise readings: a summary with upload time, lowest, highest and average level,
 * and a list of ranges, each a time span with its lowest and highest level and a slot index. The
 * values are plain data; NoiseDetailView later attaches a drawing path to each range while laying
 * out the chart.
 */
package com.torsazo.health.companion.noise;

import android.graphics.Path;

import com.torsazo.android.common.utils.DateTimeUtils;

import java.util.List;

import healthdata.DayData;

public class NoiseDayData extends DayData {

    /**
     * Read by NoiseDetailActivity for the range text and update time, and by NoiseDetailView for
     * the average line; it must be non-null whenever the day data is shown.
     */
    public NoiseSummary summary;

    /**
     * Iterated by NoiseDetailView both when laying out and when drawing, so it must be non-null
     * whenever this object is passed to the chart.
     */
    public List<NoiseRange> ranges;

    public NoiseDayData(long date, List<NoiseRange> ranges, NoiseSummary summary) {
        super(date);
        this.ranges = ranges;
        this.summary = summary;
    }

    public static class NoiseSummary  {

        public long uploadTime;

        public float maxRate;

        public float minRate;

        public float avgNoise;

        public NoiseSummary() {
        }

        @Override
        public String toString() {
            return "HeartSummary{" +
                    "uploadTime=" + DateTimeUtils.formatTime(uploadTime) +
                    ", maxRate=" + maxRate +
                    ", minRate=" + minRate +
                    ", avgNoise=" + avgNoise +
                    '}';
        }
    }

    public static class NoiseRange {
        public long startTime;
        public long endTime;
        /**
         * Slot number along the chart's x axis; the view puts the bar at this slot out of dayCount
         * equal slots (48 for day view, 7 for week, the month's day count for month).
         */
        public int index;
        public float maxNoise;
        public float minNoise;

        /**
         * Set by NoiseDetailView.computeLayout from index, minNoise and maxNoise; null until then,
         * so toString can print null.
         */
        public Path path; //not a raw data, only for draw

        public NoiseRange(long startTime, long endTime, float maxNoise, float minNoise, int index) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.maxNoise = maxNoise;
            this.minNoise = minNoise;
            this.index = index;
        }

        @Override
        public String toString() {
            return "RangeNoise{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", maxNoise=" + maxNoise +
                    ", minNoise=" + minNoise +
                    ", index=" + index +
                    ", path=" + path +
                    '}';
        }
    }

}
