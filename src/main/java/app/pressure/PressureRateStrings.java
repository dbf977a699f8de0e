/*
 * Maps a PressureRateLevel to a resource ID taken from ResColors. Each call checks the app setting
 * to choose between two resource sets, one for overseas and one for domestic. Each set maps LOW,
 * MEDIUM and HIGH to their own entries.
 */
package app.pressure;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.health.companion.pressure.PressureRateLevel;

import app.resources.ResColors;

public class PressureRateStrings {
    public static int getRateStringRes(PressureRateLevel level) {
        // The setting is read each time, so a change to it affects the next lookup.
        if (AppSettings.isW3Oversea(CommonUtils.getAppContext())) {
            return getOverseaRateStringRes(level);
        } else {
            return getDomesticRateStringRes(level);
        }
    }

    public static int getDomesticRateStringRes(PressureRateLevel level) {
        switch (level) {
            case LOW:
                return ResColors.pressure_low;
            case MEDIUM:
                return ResColors.pressure_medium;
            case HIGH:
                return ResColors.pressure_high;
            case RELAX:
            // RELAX and any level not listed above share the relax entry. A null level throws
            // NullPointerException in the switch.
            default:
                return ResColors.pressure_relax;
        }
    }

    public static int getOverseaRateStringRes(PressureRateLevel level) {
        switch (level) {
            case LOW:
                return ResColors.pressure_low_oversea;
            case MEDIUM:
                return ResColors.pressure_medium_oversea;
            case HIGH:
                return ResColors.pressure_high_oversea;
            case RELAX:
            // Unlisted levels fall back to the overseas relax entry, as in the domestic mapping.
            default:
                return ResColors.pressure_relax_oversea;
        }
    }
}
