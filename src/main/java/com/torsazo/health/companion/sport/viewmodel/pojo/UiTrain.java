package com.torsazo.health.companion.sport.viewmodel.pojo;

import sportdata.SpeedPoint;

/**
 * One edge of a training set as the training chart draws it: points come in pairs, a set's start
 * and its end (time from the workout's start); a last point without a pair is a set still running.
 */
public class UiTrain extends SpeedPoint {

    public UiTrain(long timeMillis) {
        super(timeMillis, 0f);
    }
}
