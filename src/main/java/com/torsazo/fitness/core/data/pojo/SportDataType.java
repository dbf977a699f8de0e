package com.torsazo.fitness.core.data.pojo;

/**
 * The kinds of values a workout's summary and charts show.
 */
public enum SportDataType {
    Duration,
    HeartRate,
    Calorie,
    Distance,
    Pace,
    MaxPace,
    Speed,
    Steps,
    Stride,
    StrideFreq,
    Vo2Max,
    CumulativeUp,
    CumulativeDown,
    SwimDistance,
    SwimPace,
    SwimTrips,
    SwimPoolLength,
    SportActionTimes,
    Group,
    AiScore,
}
