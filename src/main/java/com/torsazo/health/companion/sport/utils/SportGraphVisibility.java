package com.torsazo.health.companion.sport.utils;

import android.view.View;

import com.torsazo.health.common.data.pojo.SportType;

/** Whether a workout page shows a graph for a sport: VISIBLE when the sport's graphs include it, else GONE. */
public final class SportGraphVisibility {

    public final int visibility;

    private SportGraphVisibility(int visibility) {
        this.visibility = visibility;
    }

    public static SportGraphVisibility of(SportType type, SportPropertyUtils.SportGraphProperty property) {
        return new SportGraphVisibility(SportPropertyUtils.getGraphProperties(type).contains(property)
                ? View.VISIBLE : View.GONE);
    }
}
