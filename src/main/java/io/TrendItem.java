package io;

/**
 * One bar or point of a trend chart: where it is drawn, the touch band that selects it, the time
 * span and values it stands for, how many measurements it holds and the unit of its value.
 */
public class TrendItem {
    public float left;
    public float right;
    public float top;
    public float bottom;
    public float touchTop;
    public float touchBottom;
    public long startTime;
    public long endTime;
    public float minValue;
    public float maxValue;
    public int count;
    public String unit;
}
