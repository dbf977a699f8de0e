/*
 * Static pass-throughs that forward their arguments unchanged to SportTextFormatter and add no
 * logic.
 */
package stats;

import android.content.res.Resources;

import com.torsazo.fitness.core.data.pojo.SportDataType;

import metrics.SportTextFormatter;

/** A workout value's text and unit, as {@link SportTextFormatter} writes them. */
public final class SportUnitFormatter {

    private SportUnitFormatter() {
    }

    public static String unit(Resources resources, boolean imperial, SportDataType type) {
        return SportTextFormatter.unitLabel(resources, imperial, type);
    }

    /**
     * Takes imperial last, unlike unit, and keeps that order when forwarding.
     */
    public static String format(SportDataType type, float value, boolean imperial) {
        return SportTextFormatter.formatValue(type, value, imperial);
    }
}
