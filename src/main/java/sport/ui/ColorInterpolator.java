/*
 * Blends colors channel by channel: sampleGradient finds the two stops around a value and
 * lerpColor mixes them with red, green and blue each rounded on its own; marks must ascend, be
 * non-empty and match colors in length, and the result is built by Color.rgb, so it is always
 * opaque.
 */
package sport.ui;

import android.graphics.Color;

public class ColorInterpolator {

  private static int lerpChannel(int which, int color, float position) {
    // Example: going from 0 to 255 at position 0.5 gives 0 + round(127.5) = 128.
    return which + Math.round(position
      * (color - which));
  }

  public static int lerpColor(int color1, int color2, float position) {
    return Color.rgb
      (lerpChannel(Color.red(color1), Color.red(color2), position),
       lerpChannel(Color.green(color1), Color.green(color2), position),
       lerpChannel(Color.blue(color1), Color.blue(color2), position));
  }

  public static int sampleGradient(int[] colors, float[] marks, float value) {
    int length = marks.length;

    // Bounds case.
    if (value <= marks[0]) {
      return colors[0];
    }
    if (value >= marks[length - 1]) {
      return colors[length - 1];
    }

    // Find interval containing the specified value.
    int index = 1;
    // The loop stops at the first mark that is not below value; with marks {0, 10, 20} and value
    // 15 that is index 2, so the colors of marks 10 and 20 blend at 0.5.
    for (; index < length ; ++index) {
      if (!(value > marks[index])) {
        break;
      }
      if (marks[index] == value) {
        return colors[index];
      }
    }

    int leftIndex = index - 1;
    return lerpColor(colors[leftIndex], colors[index],
                     (value - marks[leftIndex]) /
                     (marks[index] - marks[leftIndex]));
  }

}
