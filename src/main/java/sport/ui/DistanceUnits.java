package sport.ui;

import android.content.Context;

import com.torsazo.wear.util.UnitsUtility;

import app.resources.ResourceIdsMain;

public class DistanceUnits {

  /**
   * Builds the unit name followed by "/" and the rate unit text.
   */
  public static String unitLabel(Context ctx, boolean isImperialUnit) {
    return unitName(ctx, isImperialUnit) + "/" +
      ctx.getString(ResourceIdsMain.rateUnit);
  }

  public static String unitName(Context ctx, boolean isImperialUnit) {
    return isImperialUnit
      ? ctx.getString(ResourceIdsMain.unitFeet)
      : ctx.getString(ResourceIdsMain.unitMeters);
  }

  public static float toDisplayLength(float length, boolean isImperialUnit) {
    // Input is in meters. It is converted to feet only when imperial, otherwise returned
    // unchanged.
    return isImperialUnit ? UnitsUtility.Length.m2ft(length) : length;
  }

  /** The unit of a length as the page writes it beside the value: meters, or feet when imperial. */
  public static String unitText(Context ctx, boolean isImperialUnit) {
    return unitName(ctx, isImperialUnit);
  }
}
