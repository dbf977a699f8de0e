/*
 * Builds rectangle drawables with the top-right and bottom-left corners rounded by the given
 * radius and the other two left square. One drawable is filled with a single color, the other with
 * a five-stop linear gradient.
 */
package sleep.helpers;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class GradientDrawables {

  public static GradientDrawable createRoundedOrangeDrawable(int radiusDp) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    // setCornerRadii takes four x/y pairs clockwise from top-left; the argument serves as both
    // radii and is passed unchanged.
    drawable.setCornerRadii(new float[]{
        0, 0,         // top-left
        radiusDp, radiusDp,   // top-right
        0, 0,         // bottom-right
        radiusDp, radiusDp    // bottom-left
    });
    drawable.setColor(Color.parseColor("#E35B00"));
    return drawable;
  }

  public static GradientDrawable createYellowGradientDrawable(int radiusDp) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);

    drawable.setCornerRadii(new float[]{
        0, 0,         // top-left
        radiusDp, radiusDp,   // top-right
        0, 0,         // bottom-right
        radiusDp, radiusDp    // bottom-left
    });

    // Colors run from the top-left to the bottom-right corner, with the five stops spread evenly
    // along that line.
    drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
    drawable.setColors(new int[]{
        Color.parseColor("#FFDA7C"),
        Color.parseColor("#FFC631"),
        Color.parseColor("#FFE39B"),
        Color.parseColor("#FFC531"),
        Color.parseColor("#F4B71A")
    });
    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

    return drawable;
  }
}
