/*
 * Draws a full-size scanning overlay. A vertical gradient fills the view, a centered rectangle is
 * then erased from it, and a frame drawable is drawn over that rectangle. The paints, the gradient
 * and the drawable are built once in the constructor from resources. onDraw recomputes the
 * rectangle from the current size on every pass.
 */
package com.torsazo.companion.settings.esim.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.torsazo.companion.settings.ColorResources;
import com.torsazo.companion.settings.DimensionResources;
import com.torsazo.companion.settings.DrawableRes;

/**
 * A simple view to show the QR code scanning effect
 */
public final class ScanQrView extends View {
    /**
     * Shared by every instance and overwritten with 36% of the width at the start of each onDraw,
     * so onDraw never reads the starting value.
     */
    private static float cutoutHalfWidth = 135.0f;

    private Rect cutoutRect = new Rect();

    private Paint cutoutPaint = new Paint();
    private Paint textPaint;
    private Paint backgroundPaint;

    private LinearGradient gradient;

    private Drawable iconDrawable;

    public ScanQrView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cutoutPaint.setStyle(Paint.Style.FILL);
        cutoutPaint.setColor(getResources().getColor(ColorResources.scanQrMask));
        cutoutPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where the source is transparent, so filling with this
        // paint removes the gradient under the rectangle instead of painting the mask color.
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        textPaint = new Paint();
        textPaint.setTextSize(getResources().getDimension(DimensionResources.scanQrTextSize));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        backgroundPaint = new Paint();

        iconDrawable = ResourcesCompat.getDrawable(getResources(), DrawableRes.scanQrFrame, null);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int startColor = getResources().getColor(ColorResources.scanQrBackgroundEdge);
        int startMiddleColor = getResources().getColor(ColorResources.scanQrBackgroundCenter);
        int endColor = startColor;
        int[] colors = {startColor, startMiddleColor, endColor};
        float[] positions = {0.f, 0.78f, 1.f};
        // Spans the display height, not the view height. The edge color sits at top and bottom and
        // the center color at 78%, and CLAMP holds the edge color below the display height.
        gradient = new LinearGradient(0, 0, 0, dm.heightPixels, colors, positions,
                Shader.TileMode.CLAMP);
        backgroundPaint.setShader(gradient);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int width = getWidth();
        final int midwidth = width / 2;
        cutoutHalfWidth = 0.72f * width / 2;

        // The background must be drawn first, because the cutout can only erase pixels already on
        // the canvas. Example: a 1000x2000 view gives a half width of 360, so the cutout runs from
        // x 140 to 860 and from y 440 to 1240.
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        int verticalCenter = (int)(height * 0.22f);
        cutoutRect.top = verticalCenter;
        cutoutRect.bottom = verticalCenter + (int)(height * 0.4f);
        cutoutRect.left = midwidth - (int)cutoutHalfWidth;
        cutoutRect.right = midwidth + (int)cutoutHalfWidth;
        canvas.drawRect(cutoutRect, cutoutPaint);

        if (iconDrawable != null) {
            iconDrawable.setBounds(cutoutRect);
            iconDrawable.draw(canvas);
        }
    }
}
