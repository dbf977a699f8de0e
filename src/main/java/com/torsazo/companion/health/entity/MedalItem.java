package com.torsazo.companion.health.entity;

/** One month of the medal center: the month ("yyyy-MM") and the medals earned in it. */
public class MedalItem {
    public String month;
    public int count;

    public MedalItem(String month, int count) {
        this.month = month;
        this.count = count;
    }
}
