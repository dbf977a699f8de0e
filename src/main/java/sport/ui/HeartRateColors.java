/*
 * Picks the color for a heart-rate zone: when the app settings report the W3 oversea build,
 * HeartRateLevel supplies the color, and otherwise colorForLevel maps the zone to a local color
 * resource; colorOf makes the same choice.
 */
package sport.ui;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.health.common.data.pojo.HeartRateLevel;

import app.resources.ResColors;

public class HeartRateColors {

  public static int heartRateColor(final HeartRateLevel level) {
    final boolean is_w3_oversea = AppSettings.isW3Oversea(CommonUtils.getContext());
    return is_w3_oversea ? HeartRateLevel.getHeartRateColor(level)
                         : colorForLevel(level);
  }

  public static int colorForLevel(HeartRateLevel level) {
    switch (level) {
      case WARM_UP:    return ResColors.warmUp;
      case FAT_BURN:   return ResColors.fatBurn;
      case AEROBIC:    return ResColors.aerobic;
      case ANAEROBIC:  return ResColors.anaerobic;
      case DANGEROUS:  return ResColors.dangerous;
      // Any zone not listed above, including a new one, falls back to the neutral color.
      default:         return ResColors.neutral;
    }
  }

  /** The zone's colour resource, as {@link #heartRateColor} picks it. */
  public static int colorOf(HeartRateLevel level) {
    return heartRateColor(level);
  }
}
