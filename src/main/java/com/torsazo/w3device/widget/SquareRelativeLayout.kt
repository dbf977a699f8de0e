package com.torsazo.w3device.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The height spec is ignored, so the parent sets both sides through the width alone.
 */
class SquareRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
  // The width spec is used for both dimensions so the layout stays square.
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
