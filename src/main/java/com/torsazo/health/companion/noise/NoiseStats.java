package com.torsazo.health.companion.noise;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import app.sleepdata.Decibel;

/**
 * Sums up sound level readings for the noise detail: a day in 48 half hours, a week or a month
 * in days, each slot with its quietest and loudest reading.
 */
public final class NoiseStats {

    private static final long HALF_HOUR = 30 * 60 * 1000L;

    private NoiseStats() {
    }

    /**
     * The noise of the period that starts at start, for the date type (1 day, 2 week, 3 month),
     * from its readings in time order; null when there are none.
     */
    public static NoiseDayData build(long start, int dateType, List<Decibel> readings) {
        if (readings.isEmpty()) {
            return null;
        }
        ZoneId zone = ZoneId.systemDefault();
        LocalDate firstDay = Instant.ofEpochMilli(start).atZone(zone).toLocalDate();
        List<NoiseDayData.NoiseRange> ranges = new ArrayList<>();
        NoiseDayData.NoiseSummary summary = new NoiseDayData.NoiseSummary();
        summary.minRate = Float.MAX_VALUE;
        long sum = 0;
        NoiseDayData.NoiseRange range = null;
        for (Decibel reading : readings) {
            int index;
            long slotStart;
            long slotEnd;
            if (dateType == 1) {
                index = (int) ((reading.getTime() - start) / HALF_HOUR);
                slotStart = start + index * HALF_HOUR;
                slotEnd = slotStart + HALF_HOUR;
            } else {
                LocalDate day = Instant.ofEpochMilli(reading.getTime()).atZone(zone).toLocalDate();
                index = (int) ChronoUnit.DAYS.between(firstDay, day);
                slotStart = day.atStartOfDay(zone).toInstant().toEpochMilli();
                slotEnd = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            }
            float level = reading.getDecibel();
            if (range == null || range.index != index) {
                range = new NoiseDayData.NoiseRange(slotStart, slotEnd, level, level, index);
                ranges.add(range);
            }
            range.maxNoise = Math.max(range.maxNoise, level);
            range.minNoise = Math.min(range.minNoise, level);
            summary.maxRate = Math.max(summary.maxRate, level);
            summary.minRate = Math.min(summary.minRate, level);
            summary.uploadTime = reading.getTime();
            sum += reading.getDecibel();
        }
        summary.avgNoise = (float) sum / readings.size();
        return new NoiseDayData(start, ranges, summary);
    }
}
