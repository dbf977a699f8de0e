/*
 * Draws one fixed chart label centered horizontally on a point. initLabel must run before
 * drawLabel, because it loads the text and measures its width and vertical center into static
 * fields that every caller shares.
 */
package sport.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.torsazo.android.common.utils.CommonUtils;

import app.resources.ResColors;
import app.resources.ResourceIdsDimen;
import app.resources.ResourceIdsMain;

public class TextLabel {

  private static String label = null;
  private static int labelWidth;
  private static float labelBaseline;
  private static Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * 绘制文字标签
   * @param canvas    画布
   * @param flag      是否绘制标签
   * @param x         中心x坐标
   * @param y         y坐标
   * @param flag2     是否在y坐标处垂直居中
   */
  public static void drawLabel(Canvas canvas, boolean flag, float x, float y, boolean flag2){
    if(flag) {
      float v = flag2 ? labelBaseline : 0;
      labelPaint.setColor(CommonUtils.getContext().getResources().getColor(ResColors.labelColor));
      canvas.drawText(label, x - labelWidth / 2, y - v, labelPaint);
    }
  }

  public static void initLabel(Context context) {
    // Runs only once per process, so later calls keep the text and size from the first context.
    if (label == null) {
      label = context.getString(ResourceIdsMain.chartLabelText);

      labelPaint.setColor(Color.GRAY);
      labelPaint.setAlpha(128);
      labelPaint.setTextSize(
        context.getResources().getDimensionPixelSize(ResourceIdsDimen.labelTextSize));
      Rect bounds = new Rect();
      labelPaint.getTextBounds(label, 0, label.length(), bounds);
      labelWidth = bounds.width();
      // Ascent is negative and descent is positive, so their mean is the offset from the baseline
      // to the text's middle; drawLabel subtracts it to center the text on y.
      labelBaseline = (labelPaint.descent() + labelPaint.ascent()) / 2f;
    }
  }
}
