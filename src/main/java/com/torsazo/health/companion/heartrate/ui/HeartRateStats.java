/*
 * Turns time-stamped health records into chart data: per-bucket points plus a summary for blood
 * oxygen, motion spans, activity, heart rate, noise, pressure and VO2 max. The bucketing builders
 * turn each record's time into an index from their dayLength or mode argument: 1 slices a day by a
 * fixed step, 2 gives the weekday position from dayIndex, 3 gives day of month minus one, and any
 * other value leaves the index at its previous value. Records are grouped in HashMaps keyed by
 * that index, then reduced per bucket and over the whole list. The heart-rate builders also query
 * the record store through HealthDataManager and accept intervals shaped like those
 * extractStaticIntervals returns.
 */
package com.torsazo.health.companion.heartrate.ui;

import android.text.TextUtils;

import com.torsazo.android.common.utils.Logger;
import com.torsazo.health.common.data.pojo.DataType;
import com.torsazo.health.common.data.pojo.MotionType;
import com.torsazo.health.common.data.pojo.SportType;
import com.torsazo.health.companion.noise.NoiseDayData;
import com.torsazo.health.companion.oxygen.OxygenDayData;
import com.torsazo.health.companion.pressure.PressureDayData;
import com.torsazo.health.companion.provider.Recorder;
import com.torsazo.health.companion.vo2max.Vo2maxWeekData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import activity.ActivityData;

import dateutil.DateUtils;

import healthdata.HealthData;

import heartratedata.HeartRateData;
import heartratedata.HeartRateDataPoint;

import interval.TimeInterval;

import app.pressure.PercentApportion;

import storage.HealthDataManager;

import timeutil.CalendarUtils;

public class HeartRateStats {
    /**
     * Slot widths for the dayLength or mode 1 case, measured from the caller's startTime:
     * half-hour slots for spans, noise and pressure, hourly slots for oxygen. A record 95 minutes
     * after startTime falls in half-hour slot 3 and hourly slot 1.
     */
    public static final long HALF_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public static final long HOUR_MILLIS = TimeUnit.MINUTES.toMillis(60);
    /**
     * Default heart-rate slot width; those slots are counted from the start of the record's own
     * day, so one day spans indexes 0 to 143.
     */
    private static final long TEN_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(10);

    /**
     * Summarises oxygen readings into one point per bucket plus overall average, extremes, the
     * bucket of each extreme and a count of readings below 80; returns null for a null or empty
     * list. Readings of zero or below are skipped entirely.
     */
    public static OxygenDayData buildOxygenStats(long startTime, List<HealthData> list, int dayLength) {
        if (list == null || list.size() == 0) {
            return null;
        }
        float sum = 0.0f;
        int minInterval = 0;
        int maxInterval = 0;
        int lowCount = 0;
        int lowTimes = 0;
        // Seeds from the first record, but the count == 1 checks below reseed max and min from the
        // first positive reading, so a leading zero cannot become the minimum. Summary extremes
        // are truncated to int.
        int max = (int) list.get(0).getValue();
        int min = max;
        int day = 0;
        int count = 0;
        Calendar calendar = Calendar.getInstance();
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        Map<Integer, OxygenDayData.OxygenPoint> detailDataMap = new HashMap<>();
        for (HealthData record : list) {
            float value = record.getValue();
            if (value > 0.0f) {
                calendar.setTimeInMillis(record.startTime);
                if (dayLength == 1) {
                    day = (int) ((record.startTime - startTime) / HOUR_MILLIS);
                } else if (dayLength == 2) {
                    day = dayIndex(firstDayOfWeek, calendar.get(Calendar.DAY_OF_WEEK));
                } else if (dayLength == 3) {
                    day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
                }
                count++;
                sum += value;
                // Using >= and <= lets a later equal reading move maxIndex or minIndex to its own
                // bucket.
                if (value >= max || count == 1) {
                    max = (int) value;
                    maxInterval = day;
                }
                if (value <= min || count == 1) {
                    min = (int) value;
                    minInterval = day;
                }
                if (detailDataMap.containsKey(day)) {
                    OxygenDayData.OxygenPoint detail = detailDataMap.get(day);
                    if (detail != null) {
                        // Per-bucket low counts are kept only for week and month views; with
                        // dayLength 1 each hourly point keeps 0, while the overall lowCount below
                        // still counts every reading under 80.
                        if (dayLength != 1 && value < 80.0f) {
                            detail.lowCount++;
                        }
                        if (value > detail.max) {
                            detail.max = value;
                        }
                        if (value < detail.min) {
                            detail.min = value;
                        }
                    }
                } else {
                    if (dayLength != 1 && value < 80.0f) {
                        lowTimes = 1;
                    } else {
                        lowTimes = 0;
                    }
                    // A new bucket starts with this reading in both value slots and with this
                    // record's start and end times; later readings only widen the range and add to
                    // the low count.
                    detailDataMap.put(day, new OxygenDayData.OxygenPoint(record.startTime, record.endTime, value, value, day, lowTimes));
                }
                if (value < 80.0f) {
                    lowCount++;
                }
            }
        }
        OxygenDayData.OxygenSummary oxygen = new OxygenDayData.OxygenSummary();
        // If no reading was positive, count is 0 and sum / count is NaN, which Math.round turns
        // into 0.
        oxygen.average = Math.round(sum / count);
        oxygen.max = max;
        oxygen.min = min;
        oxygen.lowCount = lowCount;
        oxygen.minIndex = minInterval;
        oxygen.maxIndex = maxInterval;
        // lastTime comes from the last list element whatever its value, so it depends on list
        // order rather than on the latest positive reading.
        oxygen.lastTime = list.get(list.size() - 1).startTime;
        // Points follow HashMap iteration order; nothing here sorts them by bucket.
        List<OxygenDayData.OxygenPoint> dayList = new ArrayList<>();
        Set<Map.Entry<Integer, OxygenDayData.OxygenPoint>> entrySet = detailDataMap.entrySet();
        for (Map.Entry<Integer, OxygenDayData.OxygenPoint> entry : entrySet) {
            dayList.add(entry.getValue());
        }
        return new OxygenDayData(startTime, oxygen, dayList);
    }

    /**
     * Builds per-bucket lists of distinct device codes, split by each record's first value: 1 goes
     * to the static list, 2 to the moving list, anything else is dropped. Returns null for a null
     * or empty list. Each record must carry at least two values, or reading data[1] throws.
     */
    public static SpanSummary buildSpanSummary(long startTime, List<HealthData> list, int dayLength) {
        if (list != null && list.size() != 0) {
            List<SpanSummary.Item> staticList;
            List<SpanSummary.Item> movingList;
            Map<Integer, SpanSummary.Item> staticMap = new HashMap<>();
            Map<Integer, SpanSummary.Item> movingMap = new HashMap<>();
            Calendar calendar = Calendar.getInstance();
            int startDayOfWeek = calendar.getFirstDayOfWeek();
            int dayIndex = 0;
            for (HealthData record : list) {
                float[] data = record.getValues();
                int devType = (int) data[0];
                int deviceType = (int) data[1];
                long time = record.startTime;
                calendar.setTimeInMillis(time);
                if (dayLength == 1) {
                    dayIndex = (int) ((record.startTime - startTime) / HALF_HOUR_MILLIS);
                } else if (dayLength == 2) {
                    dayIndex = dayIndex(startDayOfWeek, calendar.get(Calendar.DAY_OF_WEEK));
                } else if (dayLength == 3) {
                    dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
                }
                if (devType == 1) {
                    if (staticMap.containsKey(dayIndex)) {
                        SpanSummary.Item data_ = staticMap.get(dayIndex);
                        if (data_ != null && !data_.values.contains(deviceType)) {
                            data_.values.add(deviceType);
                        }
                    } else {
                        // The item keeps the time of the first record seen for its bucket; a
                        // device code repeated in the same bucket is stored once.
                        SpanSummary.Item data_ = new SpanSummary.Item(1, time, dayIndex);
                        data_.values.add(deviceType);
                        staticMap.put(dayIndex, data_);
                    }
                } else if (devType == 2) {
                    if (movingMap.containsKey(dayIndex)) {
                        SpanSummary.Item data_ = movingMap.get(dayIndex);
                        if (data_ != null && !data_.values.contains(deviceType)) {
                            data_.values.add(deviceType);
                        }
                    } else {
                        SpanSummary.Item data_ = new SpanSummary.Item(2, time, dayIndex);
                        data_.values.add(deviceType);
                        movingMap.put(dayIndex, data_);
                    }
                }
            }
            Comparator comr = (Comparator<SpanSummary.Item>) (first, second) -> compareByIndex(first, second);
            staticList = new ArrayList<>();
            Set<Map.Entry<Integer, SpanSummary.Item>> staticEntry = staticMap.entrySet();
            for (Map.Entry<Integer, SpanSummary.Item> entry : staticEntry) {
                // The average is the mean of the distinct codes, not of the records: codes 3, 3
                // and 5 in one bucket store [3, 5] and give 4.0.
                entry.getValue().average = averageOf(entry.getValue().values);
                staticList.add(entry.getValue());
            }
            // Both lists are sorted by ascending bucket index because HashMap iteration has no
            // order.
            Collections.sort(staticList, comr);
            movingList = new ArrayList<>();
            Set<Map.Entry<Integer, SpanSummary.Item>> movingEntry = movingMap.entrySet();
            for (Map.Entry<Integer, SpanSummary.Item> entry2 : movingEntry) {
                entry2.getValue().average = averageOf(entry2.getValue().values);
                movingList.add(entry2.getValue());
            }
            Collections.sort(movingList, comr);
            return new SpanSummary(startTime, staticList, movingList);
        }
        return null;
    }

    /**
     * Sums positive activity values per bucket and reports the bucket sums together with their
     * total divided by 3 and their maximum. A null or empty list yields an ActivityData with an
     * empty list and zeros instead of null.
     */
    public static ActivityData buildActivityItems(long startTime, List<HealthData> list, int dayLength) {
        List<Recorder.Item> dayList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            int max = 0;
            int sum = 0;
            Map<Integer, Float> floatMap = new HashMap<>();
            Calendar calendar = Calendar.getInstance();
            int startDayOfWeek = calendar.getFirstDayOfWeek();
            int dayIndex = 0;
            for (HealthData record : list) {
                float value = record.getValue();
                if (value > 0.0f) {
                    // Activity buckets use the record's endTime, not its startTime; with dayLength
                    // 1 the index is whole minutes since startTime divided by 30, so a record
                    // ending 59 minutes in lands in slot 1.
                    calendar.setTimeInMillis(record.endTime);
                    if (dayLength == 1) {
                        dayIndex = (int) (TimeUnit.MILLISECONDS.toMinutes(record.endTime - startTime) / 30);
                    } else if (dayLength == 2) {
                        dayIndex = dayIndex(startDayOfWeek, calendar.get(Calendar.DAY_OF_WEEK));
                    } else if (dayLength == 3) {
                        dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
                    }
                    if (floatMap.containsKey(dayIndex)) {
                        floatMap.put(dayIndex, floatMap.get(dayIndex) + value);
                    } else {
                        floatMap.put(dayIndex, value);
                    }
                }
            }
            Set<Map.Entry<Integer, Float>> entrySet = floatMap.entrySet();
            for (Map.Entry<Integer, Float> entry : entrySet) {
                // Each bucket is rounded before it is added to sum and compared with max, so
                // bucket sums 10.4 and 20.6 become 10 and 21, giving sum 31 and max 21.
                int value = Math.round(entry.getValue());
                sum += value;
                if (value > max) {
                    max = value;
                }
                dayList.add(new Recorder.Item(entry.getKey(), value));
            }
            // The average argument uses integer division: a sum of 31 gives 31 / 3 = 10. lastTime
            // is the start of the last list element.
            return new ActivityData(startTime, dayList, Math.round(sum) / 3, max, list.get(list.size() - 1).startTime);
        }
        return new ActivityData(startTime, dayList, 0, 0, 0);
    }

    /**
     * Reduces one bucket's heart-rate samples to average, max, min and a static average; returns
     * null for a null or empty list. The plain average and extremes include every sample, zeros
     * too, while the static average takes only positive samples whose time lies inside an
     * interval, ends included. A sample inside two overlapping intervals is added twice. The
     * caller fills in index and times.
     */
    public static HeartRateReport.Segment buildHeartRateSegment(List<HeartRateData> heartRateDatas, List<TimeInterval> staticList) {
        if (heartRateDatas == null || heartRateDatas.size() == 0) {
            return null;
        }
        float casualValue = 0.0f;
        float max = heartRateDatas.get(0).value;
        float min = heartRateDatas.get(0).value;
        int length = heartRateDatas.size();
        int staticAvg = 0;
        float avgValue = 0.0f;
        for (int i = 0; i < length; i++) {
            HeartRateData ele = heartRateDatas.get(i);
            casualValue += ele.value;
            if (ele.value > max) {
                max = ele.value;
            }
            if (ele.value < min) {
                min = ele.value;
            }
            if (staticList != null && staticList.size() > 0) {
                for (TimeInterval staticPair : staticList) {
                    if (staticPair.start <= ele.time && staticPair.end >= ele.time) {
                        if (ele.value > 0.0f) {
                            avgValue += ele.value;
                            staticAvg++;
                        }
                    }
                }
            }
        }
        HeartRateReport.Segment segment = new HeartRateReport.Segment();
        // With no static samples the static average is 0 instead of a division by zero.
        segment.staticAverage = staticAvg > 0 ? Math.round(avgValue / staticAvg) : 0;
        segment.average = Math.round(casualValue / length);
        segment.max = max;
        segment.min = min;
        return segment;
    }

    /**
     * Loads HeartHealth records for the window and stores them in report: every point grouped by
     * type in typePoints, plus one point per bucket for types 1 to 4 in the four extreme lists. If
     * the query returns null or nothing, report is left unchanged.
     */
    public static void fillHeartRateBuckets(HeartRateReport report, long startTime, long endTime, int dayLength) {
        List<HealthData> records = HealthDataManager.getInstance().getRecordStore().queryRecords(DataType.HeartHealth, startTime, endTime);
        if (records == null || records.size() <= 0) {
            return;
        }
        // Newest first, so for types 1 and 4, where pickExtremes keeps the first point per bucket,
        // the kept point is the latest record in that bucket.
        Collections.sort(records, (first, second) -> compareByTimeDesc(first, second));
        Map<Integer, List<HeartRateDataPoint>> heartRateDataPointMap = new HashMap<>();
        List<HeartRateDataPoint> staticList = new ArrayList<>();
        List<HeartRateDataPoint> maxStaticList = new ArrayList<>();
        List<HeartRateDataPoint> minCasualList = new ArrayList<>();
        List<HeartRateDataPoint> maxCasualList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int startDayOfWeek = calendar.getFirstDayOfWeek();
        int dayIndex = -1;
        for (HealthData record : records) {
            float[] typeValue = record.getValues();
            // Only records with exactly two values are used: the first is the type code, the
            // second the reading, truncated to int.
            if (typeValue != null && typeValue.length == 2) {
                int type = (int) typeValue[0];
                int value = (int) typeValue[1];
                calendar.setTimeInMillis(record.startTime);
                if (dayLength == 1) {
                    // Day-view slots count from the start of the record's own day, not from
                    // startTime, so records from different days at the same time of day share an
                    // index.
                    Calendar startTimeCal = CalendarUtils.getDayStart(record.startTime);
                    long dayStartTime = startTimeCal.getTimeInMillis();
                    dayIndex = (int) ((record.startTime - dayStartTime) / TEN_MINUTES_MILLIS);
                } else if (dayLength == 2) {
                    dayIndex = dayIndex(startDayOfWeek, calendar.get(Calendar.DAY_OF_WEEK));
                } else if (dayLength == 3) {
                    dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
                }
                List<HeartRateDataPoint> pList = heartRateDataPointMap.get(type);
                if (pList == null) {
                    pList = new ArrayList<>();
                    heartRateDataPointMap.put(type, pList);
                }
                // Two separate objects are needed: pickExtremes overwrites time and value of the
                // point it keeps, and sharing one object would change the entry in typePoints too.
                pList.add(new HeartRateDataPoint(type, record.startTime, value, dayIndex));
                HeartRateDataPoint p = new HeartRateDataPoint(type, record.startTime, value, dayIndex);
                // Type codes other than 1 to 4 still appear in typePoints but in none of the
                // extreme lists.
                switch (type) {
                    case 1:
                        staticList.add(p);
                        break;
                    case 2:
                        maxCasualList.add(p);
                        break;
                    case 3:
                        minCasualList.add(p);
                        break;
                    case 4:
                        maxStaticList.add(p);
                        break;
                }
            }
        }
        report.typePoints = heartRateDataPointMap;
        report.staticPoints = pickExtremes(staticList, 1);
        report.maxStaticPoints = pickExtremes(maxStaticList, 4);
        report.maxCasualPoints = pickExtremes(maxCasualList, 2);
        report.minCasualPoints = pickExtremes(minCasualList, 3);
    }

    /**
     * Groups noise records into buckets and returns a min-max range per bucket plus overall
     * average, min, max and last time; returns null for a null or empty list. Every number in a
     * record's values array counts as a reading, so one record can contribute several.
     */
    public static NoiseDayData buildNoiseStats(long startTime, List<HealthData> list, int mode) {
        if (list == null || list.size() == 0) {
            return null;
        }
        NoiseDayData.NoiseSummary noiseSummary = new NoiseDayData.NoiseSummary();
        Calendar calendar = Calendar.getInstance();
        int startDayOfWeek = calendar.getFirstDayOfWeek();
        Map<Integer, List<HealthData>> noisePointMap = new HashMap<>();
        int size = list.size();
        int dayIndex = 0;
        for (int i = 0; i < size; i++) {
            final HealthData noise = list.get(i);
            calendar.setTimeInMillis(noise.startTime);
            if (mode == 1) {
                dayIndex = (int) ((noise.startTime - startTime) / HALF_HOUR_MILLIS);
            } else if (mode == 2) {
                dayIndex = dayIndex(startDayOfWeek, calendar.get(Calendar.DAY_OF_WEEK));
            } else if (mode == 3) {
                dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            }
            if (noisePointMap.containsKey(dayIndex)) {
                noisePointMap.get(dayIndex).add(noise);
            } else {
                List<HealthData> pointList = new ArrayList<>();
                pointList.add(noise);
                noisePointMap.put(dayIndex, pointList);
            }
        }
        List<NoiseDayData.NoiseRange> noisePoints = new ArrayList<>();
        // allMin starts at 100 and allMax at 0, so the summary min is at most 100 and the summary
        // max at least 0 whatever the readings are.
        float allMin = 100F;
        int valueCount = 0;
        float allAvg = 0F;
        float allMax = 0F;
        Set<Map.Entry<Integer, List<HealthData>>> entrySet = noisePointMap.entrySet();
        for (Map.Entry<Integer, List<HealthData>> entry : entrySet) {
            int day = entry.getKey();
            List<HealthData> noiseList = entry.getValue();
            if (noiseList != null && noiseList.size() > 0) {
                int recordCount = 0;
                float max = 0F;
                float min = 0F;
                for (final HealthData noise2 : noiseList) {
                    float[] data = noise2.getValues();
                    if (data != null && data.length > 0) {
                        for (int i = 0; i < data.length; i++) {
                            float val = data[i];
                            // Each reading adds to the overall average on its own, so buckets with
                            // more readings weigh more.
                            allAvg += val;
                            valueCount++;
                            // the first value of the bucket seeds its range
                            if (i == 0 && recordCount == 0) {
                                max = min = val;
                            }
                            if (val > max) {
                                max = val;
                            }
                            if (val < min) {
                                min = val;
                            }
                        }
                    }
                    // recordCount rises after each record, even one with no values, which keeps
                    // the seeding step to the bucket's first record.
                    recordCount++;
                }
                if (max > allMax) {
                    allMax = max;
                }
                if (min < allMin) {
                    allMin = min;
                }
                // The range point takes its start and end times from the bucket's first record.
                noisePoints.add(new NoiseDayData.NoiseRange(noiseList.get(0).startTime, noiseList.get(0).endTime, max, min, day));
            }
        }
        // The average stays a float and is 0 when no record held any value.
        noiseSummary.average = valueCount > 0 ? allAvg / valueCount : 0F;
        noiseSummary.min = Math.round(allMin);
        noiseSummary.max = Math.round(allMax);
        // lastTime is the last list element's start, so it depends on list order.
        noiseSummary.lastTime = list.get(size - 1).startTime;
        return new NoiseDayData(startTime, noisePoints, noiseSummary);
    }

    /**
     * Builds pressure points holding each bucket's highest value and a summary with rounded max,
     * min, average and the share of readings in four bands; returns null for a null or empty list.
     * Every value counts, including zero.
     */
    public static PressureDayData buildPressureStats(long startTime, List<HealthData> datas,
            int mode) {
        if (datas == null || datas.size() == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        int startDayOfWeek = calendar.getFirstDayOfWeek();
        Map<Integer, PressureDayData.PressurePoint> pressurePointMap = new HashMap<>();
        int size = datas.size();
        float max = datas.get(0).getValue();
        int pressureCountLow = 0;
        int pressureCountLowMid = 0;
        int pressureCountHighMid = 0;
        int pressureCountHigh = 0;
        int dayIndex = 0;
        float allAvg = 0;
        float min = max;
        for (int i = 0; i < size; i++) {
            final HealthData pressure = datas.get(i);
            float value = pressure.getValue();
            calendar.setTimeInMillis(pressure.startTime);
            if (mode == 1) {
                dayIndex = (int) ((pressure.startTime - startTime) / HALF_HOUR_MILLIS);
            } else if (mode == 2) {
                dayIndex = dayIndex(startDayOfWeek, calendar.get(Calendar.DAY_OF_WEEK));
            } else if (mode == 3) {
                dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            }

            // Only the maximum is tracked per bucket; the point is created from the bucket's first
            // reading and its times.
            if (pressurePointMap.containsKey(dayIndex)) {
                PressureDayData.PressurePoint pressurePoint = pressurePointMap.get(dayIndex);
                if (value > pressurePoint.max) {
                    pressurePoint.max = value;
                }
            } else {
                pressurePointMap.put(dayIndex, new PressureDayData.PressurePoint(pressure.startTime, pressure.endTime, value, dayIndex));
            }

            if (value > max) {
                max = value;
            }
            if (value < min) {
                min = value;
            }
            allAvg += value;
            // Bands: 75 and above high, 50 to under 75 high-mid, 25 to under 50 low-mid,
            // everything else low, negative values included. Readings 10, 30, 60 and 80 give
            // counts [1, 1, 1, 1].
            if (value >= 75) {
                pressureCountHigh++;
            } else if (value >= 50 && value < 75) {
                pressureCountHighMid++;
            } else if (value >= 25 && value < 50) {
                pressureCountLowMid++;
            } else {
                pressureCountLow++;
            }
        }
        // Order in counts is low, low-mid, high-mid, high; each percent below asks
        // PercentApportion for one position of this array against the total record count.
        int[] counts = new int[]{pressureCountLow, pressureCountLowMid, pressureCountHighMid, pressureCountHigh};

        PressureDayData.PressureSummary pressureSummary = new PressureDayData.PressureSummary();
        double total = size;
        pressureSummary.lowPercent = (int) PercentApportion.apportionPercent(counts, total, 0, 0);
        pressureSummary.lowMidPercent = (int) PercentApportion.apportionPercent(counts, total, 1, 0);
        pressureSummary.highMidPercent = (int) PercentApportion.apportionPercent(counts, total, 2, 0);
        pressureSummary.highPercent = (int) PercentApportion.apportionPercent(counts, total, 3, 0);

        pressureSummary.max = Math.round(max);
        pressureSummary.min = Math.round(min);
        // BigDecimal with ROUND_HALF_UP turns an average of 62.5 into 63 and 62.4 into 62.
        pressureSummary.average = new BigDecimal(allAvg / size).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        pressureSummary.lastTime = datas.get(size - 1).startTime;
        List<PressureDayData.PressurePoint> pressurePoints = new ArrayList<>();
        Set<Map.Entry<Integer, PressureDayData.PressurePoint>> entrySet = pressurePointMap.entrySet();
        for (Map.Entry<Integer, PressureDayData.PressurePoint> entry : entrySet) {
            pressurePoints.add(entry.getValue());
        }
        return new PressureDayData(startTime, pressureSummary, pressurePoints);
    }

    public static HeartRateReport buildHeartRateReport(List<HeartRateData> heartRateDatas,
            List<TimeInterval> staticList,
            long startTime,
            long endTime,
            int dayLength) {
        // Uses ten-minute day-view slots.
        return buildHeartRateReportWithInterval(heartRateDatas, staticList, startTime, endTime,
                dayLength,
                TEN_MINUTES_MILLIS);
    }

    /**
     * Builds the heart-rate report: a summary of positive readings with extremes, static average
     * and warning counts, plus one Segment per bucket sorted by index. A null or empty list yields
     * a bare HeartRateReport for startTime instead of null. intervalMills sets both the day-view
     * slot width and the segment length.
     */
    public static HeartRateReport buildHeartRateReportWithInterval(List<HeartRateData>
            heartRateDatas,
            List<TimeInterval> staticList,
            long startTime,
            long endTime,
            int dayLength,
            long intervalMills) {
        if (heartRateDatas == null || heartRateDatas.size() <= 0) {
            return new HeartRateReport(startTime);
        }
        HeartRateReport.Summary summary = new HeartRateReport.Summary();
        // max and min are seeded from the first sample before the positive filter below, so they
        // start from that sample even when it is not positive.
        float max = heartRateDatas.get(0).value;
        float min = heartRateDatas.get(0).value;
        float allAvg = 0.0f;
        int allAvgCount = 0;
        int size = heartRateDatas.size();
        for (int i = 0; i < size; i++) {
            HeartRateData heartRateDataForUi = heartRateDatas.get(i);
            float value = heartRateDataForUi.value;
            if (value > 0.0f) {
                if (value > max) {
                    max = value;
                }
                if (value < min) {
                    min = value;
                }
                allAvg += value;
                allAvgCount++;
            }
        }
        summary.max = max;
        summary.min = min;
        // Sets hasStaticData and staticAverage on summary; the plain average only counts positive
        // readings and is 0 when there are none.
        fillIntervalAverage(summary, heartRateDatas, staticList);
        summary.average = allAvgCount > 0 ? Math.round(allAvg / allAvgCount) : 0;
        summary.lastTime = heartRateDatas.get(size - 1).time;
        // Warnings come from the record store for the same window; value 17 adds to
        // maxWarningCount, 18 to minWarningCount, and other values are ignored.
        List<HealthData> warnings =
                HealthDataManager.getInstance().getRecordStore().queryRecords(DataType.HeartRateWarning, startTime,
                        endTime);
        int minWarningCount = 0;
        int maxWarningCount = 0;
        if (warnings != null && warnings.size() > 0) {
            for (HealthData warning : warnings) {
                int type = (int) warning.getValue();
                if (type == 17) {
                    maxWarningCount++;
                } else if (type == 18) {
                    minWarningCount++;
                }
            }
        }
        summary.minWarningCount = minWarningCount;
        summary.maxWarningCount = maxWarningCount;
        Map<Integer, List<HeartRateData>> heartRateDataPointMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        int startDayOfWeek = calendar.getFirstDayOfWeek();
        int dayIndex = -1;
        for (final HeartRateData data : heartRateDatas) {
            calendar.setTimeInMillis(data.time);
            if (dayLength == 1) {
                Calendar startTimeCal = CalendarUtils.getDayStart(data.time);
                long dayStartTime = startTimeCal.getTimeInMillis();
                dayIndex = (int) ((data.time - dayStartTime) / intervalMills);
            } else if (dayLength == 2) {
                dayIndex = dayIndex(startDayOfWeek, calendar.get(Calendar.DAY_OF_WEEK));
            } else if (dayLength == 3) {
                dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            }
            float value = data.value;
            // Exact float equality with the summary extremes; when several samples match, the last
            // one in list order sets the index.
            if (summary.max == value) {
                summary.maxIndex = dayIndex;
            }
            if (summary.min == value) {
                summary.minIndex = dayIndex;
            }
            // Samples keep list order inside each bucket; the first one decides the day used for
            // the segment times below.
            List<HeartRateData> dataList = heartRateDataPointMap.get(dayIndex);
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.add(data);
            heartRateDataPointMap.put(dayIndex, dataList);
        }
        List<HeartRateReport.Segment> heartRateSegments = new ArrayList<>();
        Set<Map.Entry<Integer, List<HeartRateData>>> entrySet = heartRateDataPointMap.entrySet();
        for (Map.Entry<Integer, List<HeartRateData>> entry : entrySet) {
            List<HeartRateData> dataList = entry.getValue();
            int dayIndexForUi = entry.getKey();
            if (dataList != null) {
                HeartRateReport.Segment segment = buildHeartRateSegment(dataList, staticList);
                if (segment != null) {
                    segment.index = dayIndexForUi;
                    // Segment times are that day's start plus index slots: with ten-minute slots,
                    // index 51 covers 08:30 to 08:40. The same formula is applied for every
                    // dayLength.
                    long timeStart = DateUtils.getDayStart(new Date(dataList.get(0).time))
                            .getTime()
                            + (dayIndexForUi *
                            intervalMills);
                    segment.startTime = timeStart;
                    segment.endTime = DateUtils.getDayStart(new Date(dataList.get(0).time))
                            .getTime() + (dayIndexForUi * intervalMills) + intervalMills;
                    heartRateSegments.add(segment);
                }
            }
        }
        // Sorting restores the bucket order that the HashMap does not keep.
        Collections.sort(heartRateSegments, (o1, o2) -> compareByIndex(o1,
                o2));
        return new HeartRateReport(startTime, heartRateSegments,
                summary);
    }

    /**
     * Averages the positive samples lying inside any static interval, ends included. hasStaticData
     * is false only when either list is null or empty; with both present it becomes true even if
     * no sample falls inside an interval, leaving staticAverage 0.
     */
    public static void fillIntervalAverage(HeartRateReport.Summary summary,
            List<HeartRateData> heartRateDatas,
            List<TimeInterval> staticList) {
        if (heartRateDatas == null || heartRateDatas.size() == 0 || staticList == null || staticList.size() == 0) {
            summary.hasStaticData = false;
            return;
        }

        float avgValue = 0.0f;
        int staticAvg = 0;
        int size = heartRateDatas.size();
        for (int i = 0; i < size; i++) {
            HeartRateData ele = heartRateDatas.get(i);
            for (TimeInterval staticPair : staticList) {
                if (staticPair.start <= ele.time && staticPair.end >= ele.time) {
                    if (ele.value > 0.0f) {
                        avgValue += ele.value;
                        staticAvg++;
                    }
                }
            }
        }
        summary.hasStaticData = true;
        summary.staticAverage = staticAvg > 0 ? Math.round(avgValue / staticAvg) : 0;
    }

    /**
     * Converts motion spans into static intervals clipped to [startTime, endTime]. Null or empty
     * input gives an empty LinkedList rather than null. Each span's values array must be non-null;
     * a missing first or second value reads as Unknown.
     */
    public static List<TimeInterval> extractStaticIntervals(List<HealthData> spans, long startTime, long endTime) {
        List<TimeInterval> staticList = new LinkedList<>();
        if (spans == null || spans.size() == 0) {
            return staticList;
        }
        MotionType devType = null;
        MotionType deviceType = null;
        long startTimeTemp = 0;
        for (HealthData span : spans) {
            float[] data = span.getValues();
            if (data.length > 0) {
                devType = MotionType.from((int) data[0]);
            } else {
                devType = MotionType.Unknown;
            }
            if (data.length > 1) {
                deviceType = MotionType.from((int) data[1]);
            } else {
                deviceType = MotionType.Unknown;
            }
            // startTimeTemp holds the end of the latest span, used both for clipping and for the
            // tail check after the loop.
            startTimeTemp = span.endTime;
            if (devType == MotionType.Static) {
                // Clipping example: a span from 5 to 120 in a window from 10 to 100 gives the
                // interval 10 to 100.
                long staticStart = span.startTime <= startTime ? startTime : span.startTime;
                long staticEnd = startTimeTemp < endTime ? startTimeTemp : endTime;
                staticList.add(new TimeInterval(staticStart, staticEnd));
            }
        }
        // Only the last span's second value is checked: if it is Static and the window goes past
        // that span's end, the gap up to endTime is added, so a window 0 to 100 whose last span
        // ends at 80 gains 80 to 100.
        if (deviceType == MotionType.Static
                && endTime > startTimeTemp) {
            staticList.add(new TimeInterval(startTimeTemp, endTime));
        }
        return staticList;
    }

    /**
     * Builds VO2 max chart data from records whose extra text holds four comma-separated fields:
     * integer value, sport type, long id and sport name. Returns null for a null or empty list,
     * and when the last record has no extra text. Records ending after startTime go into buckets;
     * earlier ones only feed previousAverage.
     */
    public static Vo2maxWeekData buildVo2MaxResult(long startTime, List<HealthData> datas, int dayLength, long curTime) {
        if (datas == null || datas.size() == 0) {
            return null;
        }
        Calendar dateCal = null;
        int startDayOfWeek = 0;
        String[] vo2MaxData;
        int maxVo2max = 0;
        int minVo2max = 0;
        int averageHeartRateMax = 0;
        Map<Integer, List<Vo2maxWeekData.DataPoint>> vo2maxItemMap = new HashMap<>();
        dateCal = Calendar.getInstance();
        startDayOfWeek = dateCal.getFirstDayOfWeek();
        HealthData last = datas.get(datas.size() - 1);
        //过滤:开始时间之前的数据
        if(last.endTime < startTime){
            return null;
        }
        if (TextUtils.isEmpty(last.extra)) {
            return null;
        }
        // Max and min are seeded from the last record's first field; if that field fails to parse
        // they fall back to 40 and the failure is logged.
        vo2MaxData = last.extra.split(",");
        try {
            maxVo2max = Integer.parseInt(vo2MaxData[0]);
            minVo2max = Integer.parseInt(vo2MaxData[0]);
        } catch (Exception e) {
            maxVo2max = 40;
            minVo2max = 40;
            Logger.e("AnalysisDetailData", "data format error");
        }
        int dayIndex = 0;
        List<Vo2maxWeekData.DataPoint> newAverage = new ArrayList<>();
        int size = datas.size();
        for(int i = 0 ; i < size; i++){
            HealthData record = datas.get(i);
            if (TextUtils.isEmpty(record.extra)) {
                continue;
            }
            vo2MaxData = record.extra.split(",");
            // Records without exactly four fields, or whose value or id fail to parse, are skipped
            // and touch no total.
            if (vo2MaxData.length == 4) {
                int valume;
                long id;
                try {
                    valume = Integer.parseInt(vo2MaxData[0]);
                    id = Long.parseLong(vo2MaxData[2]);
                } catch (NumberFormatException e) {
                    Logger.e("AnalysisDetailData", "data format error");
                    continue;
                }
                SportType sportType = SportType.from(vo2MaxData[1]);
                String sportName = vo2MaxData[3];
                // Only records ending after startTime reach a bucket or move max and min. Earlier
                // records go to newAverage with whatever dayIndex the previous bucketed record
                // left, 0 if none.
                if (record.endTime > startTime) {
                    dateCal.setTimeInMillis(record.startTime);
                    if (dayLength == 1) {
                        // Day view puts every record in bucket 0.
                        dayIndex = 0;
                    } else if (dayLength == 2) {
                        dayIndex = dayIndex(startDayOfWeek, dateCal.get(Calendar.DAY_OF_WEEK));
                    } else if (dayLength == 3) {
                        dayIndex = dateCal.get(Calendar.DAY_OF_MONTH) - 1;
                    }

                    if (vo2maxItemMap.containsKey(dayIndex)) {
                        List<Vo2maxWeekData.DataPoint> item = vo2maxItemMap.get(dayIndex);
                        if (item != null) {
                            item.add(new Vo2maxWeekData.DataPoint(record.startTime, record.endTime, valume, dayIndex, sportName,
                                    sportType, id));
                        }
                    } else {
                        List<Vo2maxWeekData.DataPoint> item = new ArrayList<>();
                        item.add(new Vo2maxWeekData.DataPoint(record.startTime, record.endTime, valume, dayIndex, sportName,
                                sportType, id));
                        vo2maxItemMap.put(dayIndex, item);
                    }

                    if (valume > maxVo2max) {
                        maxVo2max = valume;
                    }
                    if (valume < minVo2max) {
                        minVo2max = valume;
                    }
                } else {
                    newAverage.add(new Vo2maxWeekData.DataPoint(record.startTime, record.endTime, valume, dayIndex,
                            sportName, sportType, id));
                }
            }
        }

        Vo2maxWeekData.Vo2maxStats stat = new Vo2maxWeekData.Vo2maxStats();
        stat.max = maxVo2max;
        stat.min = minVo2max;
        List<Vo2maxWeekData.DataPoint> DataPoints = new ArrayList<>();

        // In day view previousAverage and average stay unset; only the raw points of bucket 0 are
        // returned.
        if (dayLength == 1) {
            List<Vo2maxWeekData.DataPoint> dayPoints = vo2maxItemMap.get(0);
            if (dayPoints != null && dayPoints.size() > 0) {
                DataPoints.addAll(dayPoints);
            }
        } else {
            // 开始时间之前的平均值
            if (newAverage.size() > 0) {
                stat.previousAverage = averageHeartRate(newAverage);
            }
            Set<Map.Entry<Integer, List<Vo2maxWeekData.DataPoint>>> entrySet = vo2maxItemMap.entrySet();
            for (Map.Entry<Integer, List<Vo2maxWeekData.DataPoint>> entry : entrySet) {
                List<Vo2maxWeekData.DataPoint> v = entry.getValue();
                if (v != null && v.size() > 0) {
                    // One point per bucket: times from the bucket's first record, value the
                    // rounded mean of its values, and the sport type of each record in order.
                    Vo2maxWeekData.DataPoint DataPoint = new Vo2maxWeekData.DataPoint();
                    DataPoint.index = entry.getKey();
                    DataPoint.startTime = v.get(0).startTime;
                    DataPoint.endTime = v.get(0).endTime;
                    averageHeartRateMax = averageHeartRate(v);
                    DataPoint.value = averageHeartRateMax;
                    List<SportType> sportTypes = new ArrayList<>();
                    for(Vo2maxWeekData.DataPoint dp: v){
                        sportTypes.add(dp.sportType);
                    }
                    DataPoint.sportTypes = sportTypes;
                    DataPoints.add(DataPoint);
                }
            }
            // 设置多天的平均值
            stat.average = averageHeartRate(DataPoints);
        }
        Collections.sort(DataPoints, START_ORDER);
        return new Vo2maxWeekData(startTime, stat, DataPoints);
    }

    /**
     * Negating compare(b, a) equals compare(a, b), so this sorts by ascending startTime.
     */
    private static final Comparator<Vo2maxWeekData.DataPoint> START_ORDER =
            (DataPoint1, DataPoint2) -> -Long.compare(DataPoint2.startTime, DataPoint1.startTime);

    /**
     * Rounded mean of point values, 0 for an empty list; values 40 and 45 give 42.5, which rounds
     * to 43.
     */
    private static int averageHeartRate(List<Vo2maxWeekData.DataPoint> DataPoints) {
        if (DataPoints.size() == 0) {
            return 0;
        }
        float allFiter = 0;
        for (Vo2maxWeekData.DataPoint DataPoint : DataPoints) {
            allFiter += DataPoint.value;
        }
        return Math.round(allFiter / DataPoints.size());
    }

    // keeps one point per index: the highest value for type 2, the lowest for type 3, the first one otherwise
    private static List<HeartRateDataPoint> pickExtremes(List<HeartRateDataPoint> pressurePoints, int dataType) {
        // The point kept for an index is the caller's own object, and for types 2 and 3 its time
        // and value are overwritten in place; equal values never replace it because the checks are
        // strict. The result follows HashMap order, not index order.
        List<HeartRateDataPoint> values = new ArrayList<>();
        if (pressurePoints != null && pressurePoints.size() > 0) {
            Map<Integer, HeartRateDataPoint> heartRatePointMap = new HashMap<>();
            for (HeartRateDataPoint point : pressurePoints) {
                int dayIndex = point.index;
                if (heartRatePointMap.containsKey(dayIndex)) {
                    HeartRateDataPoint p = heartRatePointMap.get(dayIndex);
                    switch (dataType) {
                        case 1:
                        case 4:
                            break;
                        case 2:
                            if (point.value > p.value) {
                                p.time = point.time;
                                p.value = point.value;
                            }
                            break;
                        case 3:
                            if (point.value < p.value) {
                                p.time = point.time;
                                p.value = point.value;
                            }
                            break;
                    }
                } else {
                    heartRatePointMap.put(dayIndex, point);
                }
            }
            Set<Map.Entry<Integer, HeartRateDataPoint>> entrySet = heartRatePointMap.entrySet();
            for (Map.Entry<Integer, HeartRateDataPoint> entry : entrySet) {
                values.add(entry.getValue());
            }
        }
        return values;
    }

    // position (0-6) of a Calendar.DAY_OF_WEEK value in a week that begins on startDayOfWeek
    public static int dayIndex(final int startDayOfWeek, final int day) {
        // With a Sunday-first week this branch maps Monday to 0 through Saturday to 5 and Sunday
        // to 6: Calendar.SUNDAY is 1, so offset 0 is replaced by 7 and 6 is returned.
        boolean startSun = startDayOfWeek == Calendar.SUNDAY;
        if (startSun) {
            int offset = day - 1;
            if (offset == 0) {
                offset = 7;
            }
            return offset - 1;
        } else {
            // For any other start day the offset wraps by 7: with a Monday start (2), Wednesday
            // (4) gives 2 and Sunday (1) gives -1 + 7 = 6.
            int offset = day - startDayOfWeek;
            return offset < 0 ? offset + 7 : offset;
        }
    }

    /**
     * Ascending bucket index for span items; the Segment overload below applies the same rule.
     */
    private static int compareByIndex(SpanSummary.Item o1, SpanSummary.Item o2) {
        if (o1.index < o2.index) {
            return -1;
        } else if (o1.index > o2.index) {
            return 1;
        }
        return 0;
    }

    /**
     * Reverse start-time order, newest first; equal times compare as 0.
     */
    private static int compareByTimeDesc(HealthData o1, HealthData o2) {
        if (o1.startTime < o2.startTime) {
            return 1;
        } else if (o1.startTime > o2.startTime) {
            return -1;
        }
        return 0;
    }

    private static int compareByIndex(HeartRateReport.Segment o1, HeartRateReport.Segment o2) {
        if (o1.index < o2.index) {
            return -1;
        } else if (o1.index > o2.index) {
            return 1;
        }
        return 0;
    }

    /**
     * Float mean of the integers, 0 for an empty list; the list itself must not be null. [3, 5]
     * gives 4.0.
     */
    public static float averageOf(List<Integer> list) {
        if (list.size() == 0) {
            return 0f;
        }
        float all = 0f;
        for (int s : list) {
            all += s;
        }
        return all / list.size();
    }
}
