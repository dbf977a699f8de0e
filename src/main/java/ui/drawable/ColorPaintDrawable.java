/*
 * Base drawable with one filled, anti-aliased Paint that subclasses draw with; color, alpha and
 * color filter all go to that paint, which starts out gray.
 */
package ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColorPaintDrawable extends Drawable {

  protected Paint paint;

  protected ColorPaintDrawable() {
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setColor(0xFFAAAAAA);
  }

  public void setPaintColor(int color) {
    paint.setColor(color);
  }

  @Override
  public int getOpacity() {
    // Reported as translucent because the paint's alpha can change.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(int value) {
    paint.setAlpha(value);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
  }
}
