/*
 * Draws a trend chart's summary header and, on touch, a detail box for the touched item. Both are
 * painted into an offscreen bitmap that onDraw copies to the screen. onSizeChanged must run before
 * any drawing, since it creates the bitmap and canvas that setData, selectItem and clearSelection
 * paint on, and setData must supply non-null title, value, extra and caption before the summary is
 * drawn. Callers fill items using the createItem helpers, set dateType and detailType, then call
 * setData. A touch selects an item, dragging moves the selection, and lifting the finger posts
 * message 101, which brings the summary back three seconds later; StateListener hears true when a
 * box is shown and false when the summary returns.
 */
package com.torsazo.health.companion.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.torsazo.android.common.utils.Logger;
import com.torsazo.health.connect.step.view.MessageHandler;
import com.torsazo.companion.base.settings.AppSettings;

import io.TrendItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util2.DateFormatter;

import app.resources.ResColors;
import resources.ResDimens;
import resources.ResDrawables;
import app.resources.ResourceIdsMain;

import span.IconSpan;

import com.google.android.material.color.MaterialColors;
import vf.DateFormatUtils;

public class TrendGraphView extends View implements MessageHandler.HandlerCallback {
    /**
     * Offscreen canvas wrapping bitmap. Both stay null until onSizeChanged, so clearCanvas and
     * every draw method need a laid-out view.
     */
    private Canvas canvas = null;
    private Bitmap bitmap = null;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Resolved from the theme's textColorPrimary attribute, falling back to ResColors.textPrimary
     * when the theme does not define it.
     */
    private int textColor = MaterialColors.getColor(getContext(), android.R.attr.textColorPrimary, ContextCompat.getColor(getContext(), ResColors.textPrimary));

    /**
     * Set by setData. For detailType 2 it picks the low icon (below 80) or the high icon; for
     * detailType 4 its sign picks rise or fall, and its integer magnitude is shown.
     */
    private float percent;
    private final Rect textBounds = new Rect();
    private final Path path = new Path();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int topOffset;
    private int padding;
    /**
     * Hit-tested in list order by findItemAt, so when touch ranges overlap the first item in the
     * list wins.
     */
    protected List<TrendItem> items = new ArrayList<>();
    /**
     * A value of 1 adds time text to each detail box's date row. Values 2 and 3 pick week or month
     * wording for the detailType 4 trend line.
     */
    private int dateType;
    /**
     * Picks the detail layout: 1 range, 2 percent, 3 value with item unit, 4 labelled value. Any
     * other value draws only the empty box.
     */
    private int detailType;
    private String title;
    private String value;
    private String extra;
    private String caption;
    /**
     * Item whose box is shown, or null while the summary is shown. Only ACTION_DOWN and
     * clearSelection change it.
     */
    private TrendItem selectedItem;
    /**
     * Delivers the delayed message 101 back to handleMessage on this view.
     */
    private MessageHandler handler = new MessageHandler(this);
    private StateListener stateListener;
    private int chartHeight;
    private int minWidth;
    private int footerHeight;
    private int cornerRadius;
    private int iconSize;
    private int highColor;
    private int lowColor;
    /**
     * X position at ACTION_DOWN. Drags are measured from it, not from the previous move event.
     */
    private float downX;

    public TrendGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Width needed for the detail box: the widest of the date row, the value row and the optional
     * last-test row, never less than minWidth.
     */
    private float measureItemWidth(TrendItem item) {
        float w1;
        float w2 = 0.0f;
        float w3 = 0.0f;
        String startDate = DateFormatUtils.format("MMMdd", item.endTime);
        // Time text is HH:mm for detailType 3 and otherwise an hour range such as 14:00 - 15:00.
        // Its width only matters when dateType is 1.
        String endDate = detailType == 3 ? DateFormatter.formatDate(item.startTime, "HH:mm") : DateFormatter.formatDate(item.startTime, "HH:00") + " - " + DateFormatter.formatDate(item.startTime + DateUtils.HOUR_IN_MILLIS, "HH:00");
        if (dateType != 1) {
            w1 = datePaint.measureText(startDate) + (padding * 2);
        } else {
            // The date and time are measured as one string, with a third padding for the gap
            // between them.
            w1 = datePaint.measureText(startDate + endDate) + (padding * 3);
        }
        if (detailType == 1) {
            String unit = getContext().getResources().getString(ResourceIdsMain.rangeUnit);
            String value = ((int) item.minValue) + " - " + ((int) item.maxValue);
            w2 = numberPaint.measureText(value) + unitPaint.measureText(unit) + 2.0f + (padding * 5);
        } else if (detailType == 2) {
            String value2;
            if (item.minValue == item.maxValue) {
                value2 = Math.round(item.minValue) + "%";
            } else {
                value2 = Math.round(item.minValue) + "% - " + Math.round(item.maxValue) + "%";
            }
            w2 = numberPaint.measureText(value2) + (padding * 2);
            // The last-test row is counted under the same condition drawPercentItem uses to draw
            // it: a positive count and isW3Oversea false.
            if (item.count > 0 && !AppSettings.isW3Oversea(getContext())) {
                String lastTestText = getContext().getResources().getString(ResourceIdsMain.lastTestLabel);
                w3 = numberPaint.measureText(lastTestText) + numberPaint.measureText(String.valueOf(item.count)) + (padding * 3);
            }
        } else if (detailType == 3) {
            w2 = numberPaint.measureText(String.valueOf((int) item.maxValue)) + numberPaint.measureText(item.unit) + (padding * 3);
        }
        // widest of the date row, the value row and the extra row, but at least minWidth
        if (w2 > w1) {
            w1 = w2;
        }
        if (!(w3 > w1)) {
            w3 = w1;
        }
        // Example: w1 120, w2 150, w3 0 and minWidth 100 give w1 150, then w3 150, then 150 is
        // kept because it exceeds minWidth.
        if (minWidth > w3) {
            w3 = minWidth;
        }
        Logger.log("BaseGraphFragmentsView", "max width %s", Float.valueOf(w3));
        return w3;
    }

    /**
     * Returns the first item whose left/right and touchTop/touchBottom bounds contain the point,
     * edges included. Returns null when nothing matches or the list is empty.
     */
    private TrendItem findItemAt(float x, float y) {
        for (TrendItem item : items) {
            if (x >= item.left && x <= item.right && y >= item.touchTop && y <= item.touchBottom) {
                return item;
            }
        }
        return null;
    }


    /**
     * Runs once from the constructor, reading every paint size, color and layout dimension from
     * resources. Theme changes are therefore not picked up later.
     */
    private void initPaints() {
        int xStroke = getResources().getDimensionPixelSize(ResDimens.strokeWidth);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setDither(true);
        this.linePaint.setStrokeWidth(1.0f);
        this.linePaint.setColor(ContextCompat.getColor(getContext(), ResColors.markerLine));
        int avTextSize = getResources().getDimensionPixelSize(ResDimens.valueTextSize);
        int valueTextSize = getResources().getDimensionPixelSize(ResDimens.numberTextSize);
        int titleTextSize = getResources().getDimensionPixelSize(ResDimens.titleTextSize);
        int unitTextSize = getResources().getDimensionPixelSize(ResDimens.unitTextSize);
        this.iconSize = getResources().getDimensionPixelSize(ResDimens.iconSize);
        this.lowColor = ContextCompat.getColor(getContext(), ResColors.lowLevel);
        this.highColor = ContextCompat.getColor(getContext(), ResColors.highLevel);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(xStroke);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(titleTextSize);
        // setColor also replaces alpha, so wherever textPaint's color is changed, the draw code
        // resets it to textColor and reapplies this 160 alpha.
        this.textPaint.setAlpha(160);
        this.valuePaint.setStyle(Paint.Style.FILL);
        this.valuePaint.setStrokeWidth(xStroke);
        this.valuePaint.setColor(this.textColor);
        this.valuePaint.setTextSize(avTextSize);
        this.datePaint.setStyle(Paint.Style.FILL);
        this.datePaint.setStrokeWidth(xStroke);
        this.datePaint.setColor(this.textColor);
        this.datePaint.setTextSize(titleTextSize);
        this.numberPaint.setStyle(Paint.Style.FILL);
        this.numberPaint.setStrokeWidth(xStroke);
        this.numberPaint.setTextSize(valueTextSize);
        this.numberPaint.setColor(this.textColor);
        this.unitPaint.setStyle(Paint.Style.FILL);
        this.unitPaint.setStrokeWidth(xStroke);
        this.unitPaint.setTextSize(unitTextSize);
        this.unitPaint.setColor(ContextCompat.getColor(getContext(), ResColors.textPrimary));
        this.topOffset = getResources().getDimensionPixelSize(ResDimens.topOffset);
        this.padding = getResources().getDimensionPixelSize(ResDimens.padding);
        this.backgroundPaint.setDither(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(ContextCompat.getColor(getContext(), ResColors.detailBackground));
        this.cornerRadius = getResources().getDimensionPixelSize(ResDimens.cornerRadius);
        this.chartHeight = getResources().getDimensionPixelSize(ResDimens.chartHeight);
        this.minWidth = getResources().getDimensionPixelSize(ResDimens.minDetailWidth);
        this.footerHeight = getResources().getDimensionPixelSize(ResDimens.footerHeight);
    }

    /**
     * Does not change selectedItem itself; onTouchEvent sets it on ACTION_DOWN before calling
     * here.
     */
    private void selectItem(TrendItem item) {
        StateListener stateListener = this.stateListener;
        if (stateListener != null) {
            stateListener.onRenderStateChanged(true);
        }
        clearCanvas();
        drawItem(item);
        // drawMarker reads barRect.bottom, which drawItem has just set for this item, so this call
        // has to come after drawItem.
        drawMarker(item);
        invalidate();
    }


    /**
     * count feeds the last-test row, which is drawn only when count is positive.
     */
    protected TrendItem createItem(float left, float right, float top, float bottom, long startTime, long endTime, float minValue, float maxValue, float touchTop, float touchBottom, int count) {
        TrendItem item = new TrendItem();
        item.left = left;
        item.right = right;
        item.top = top;
        item.bottom = bottom;
        item.startTime = startTime;
        item.endTime = endTime;
        item.minValue = minValue;
        item.maxValue = maxValue;
        item.touchTop = touchTop;
        item.touchBottom = touchBottom;
        item.count = count;
        return item;
    }

    /**
     * count is left at TrendItem's default, so the last-test row appears only if that default is
     * positive.
     */
    protected TrendItem createItemWithoutCount(float left, float right, float top, float bottom, long startTime, long endTime, float minValue, float maxValue, float touchTop, float touchBottom) {
        TrendItem item = new TrendItem();
        item.left = left;
        item.right = right;
        item.top = top;
        item.bottom = bottom;
        item.startTime = startTime;
        item.endTime = endTime;
        item.minValue = minValue;
        item.maxValue = maxValue;
        item.touchTop = touchTop;
        item.touchBottom = touchBottom;
        return item;
    }

    /**
     * Wipes any detail box and repaints the summary, so the texts given to setData must already be
     * set.
     */
    public void clearSelection() {
        StateListener stateListener = this.stateListener;
        if (stateListener != null) {
            stateListener.onRenderStateChanged(false);
        }
        clearCanvas();
        this.selectedItem = null;
        drawSummary();
        invalidate();
    }

    // 101 is posted when a touch ends, to hide the selected item's details
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 101) {
            clearSelection();
        }
    }

    /**
     * Vertical line at the item's horizontal center, from the detail box's bottom edge to the
     * item's top.
     */
    public void drawMarker(TrendItem item) {
        this.path.reset();
        float centerX = (item.right + item.left) / 2.0f;
        this.path.moveTo(centerX, this.barRect.bottom);
        this.path.lineTo(centerX, item.top);
        this.canvas.drawPath(this.path, this.linePaint);
    }

    /**
     * Rows: the date (plus an hour range when dateType is 1), the rounded percent value, and
     * optionally the last-test label with the count.
     */
    public void drawPercentItem(TrendItem item, float startX, float startY) {
        boolean isTime = this.dateType == 1;
        float textX = this.padding + startX;
        String startDate = DateFormatUtils.format("MMMdd", item.endTime);
        this.datePaint.getTextBounds(startDate, 0, startDate.length(), this.textBounds);
        int startDateWidth = this.textBounds.width();
        int rowHeight = this.textBounds.height();
        float y = this.padding + startY + ((float) rowHeight);
        this.canvas.drawText(startDate, textX, y, this.datePaint);
        if (isTime) {
            this.canvas.drawText(DateFormatter.formatDate(item.startTime, "HH:00") + " - " + DateFormatter.formatDate(item.startTime + DateUtils.HOUR_IN_MILLIS, "HH:00"), ((float) startDateWidth) + textX + ((float) this.padding), y, this.datePaint);
        }
        String value;
        // Equal min and max show one value such as 95%; otherwise a range such as 88% - 97%.
        if (item.minValue == item.maxValue) {
            value = Math.round(item.minValue) + "%";
        } else {
            value = Math.round(item.minValue) + "% - " + Math.round(item.maxValue) + "%";
        }
        this.numberPaint.getTextBounds(value, 0, value.length(), this.textBounds);
        int valueHeight = this.textBounds.height();
        int valueWidth = this.textBounds.width();
        float valueY;
        // With the last-test row, the value baseline is one padding below the date and the extra
        // row sits under it. Example: padding 8, y 30, valueHeight 20 gives valueY 58; without the
        // row, valueY is 66.
        if (item.count > 0 && !AppSettings.isW3Oversea(getContext())) {
            valueY = ((float) valueHeight) + y + this.padding;
            String lastTestText = getContext().getResources().getString(ResourceIdsMain.lastTestLabel);
            this.numberPaint.getTextBounds(lastTestText, 0, lastTestText.length(), this.textBounds);
            int lastTestHeight = this.textBounds.height();
            int lastTestWidth = this.textBounds.width();
            this.canvas.drawText(lastTestText, textX, ((float) this.padding) + valueY + ((float) lastTestHeight), this.numberPaint);
            this.canvas.drawText(String.valueOf(item.count), ((float) lastTestWidth) + textX + ((float) this.padding), ((float) this.padding) + valueY + ((float) lastTestHeight), this.numberPaint);
        } else {
            valueY = ((float) (this.padding * 2)) + ((float) valueHeight) + y;
        }
        this.canvas.drawText(value, textX, valueY, this.numberPaint);
        // A min value below 80 adds a low-level circle and arrow just right of the value text.
        if (item.minValue < 80.0f) {
            this.circlePaint.reset();
            this.circlePaint.setStyle(Paint.Style.FILL);
            this.circlePaint.setColor(this.lowColor);
            // Example: iconSize 40 gives a 30 px circle.
            float circleSize = this.iconSize / 2.0f + 10.0f;
            float ovalX = textX + ((float) valueWidth) + ((float) this.padding);
            float ovalY = y + ((float) this.cornerRadius);
            this.canvas.drawOval(ovalX, ovalY, ovalX + circleSize, ovalY + circleSize, this.circlePaint);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), ResDrawables.levelLowIcon, null);
            Objects.requireNonNull(drawable);
            Bitmap arrowBitmap = ((BitmapDrawable) drawable).getBitmap();
            Matrix matrix = new Matrix();
            // The arrow bitmap is scaled to half size, and a new scaled copy is created on every
            // draw.
            matrix.postScale(0.5f, 0.5f);
            this.canvas.drawBitmap(Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight(), matrix, true), ovalX + 5.0f, ovalY + 2.0f, this.circlePaint);
        }
    }

    /**
     * Rows: the date (plus a half-hour slot when dateType is 1), the min-max range truncated to
     * ints, and the unit string.
     */
    public void drawRangeItem(TrendItem item, float startX, float startY) {
        boolean isTime = this.dateType == 1;
        float textX = this.padding + startX;
        String startDate = DateFormatUtils.format("MMMdd", item.endTime);
        this.datePaint.getTextBounds(startDate, 0, startDate.length(), this.textBounds);
        int startDateWidth = this.textBounds.width();
        int rowHeight = this.textBounds.height();
        float y = this.padding + startY + ((float) rowHeight);
        this.canvas.drawText(startDate, textX, y, this.datePaint);
        if (isTime) {
            // half-hour slot containing the item's time
            String time = DateFormatter.formatDate(item.startTime, "HH");
            String endTime;
            String beginMinString;
            // Example: 14:45 gives 14:30-15:00, while 14:30 gives 14:00-14:30 because 30 is not
            // above 30.
            if (Integer.parseInt(DateFormatter.formatDate(item.startTime, "mm")) > 30) {
                endTime = DateFormatter.formatDate(item.startTime + DateUtils.HOUR_IN_MILLIS, "HH") + ":00";
                beginMinString = "30";
            } else {
                endTime = time + ":30";
                beginMinString = "00";
            }
            String startTime = DateFormatter.formatDate(item.startTime, "HH") + ":" + beginMinString;
            this.canvas.drawText(startTime + "-" + endTime, ((float) this.padding) + textX + ((float) startDateWidth) + ((float) this.padding), y, this.datePaint);
        }
        String value = ((int) item.minValue) + " - " + ((int) item.maxValue);
        this.numberPaint.getTextBounds(value, 0, value.length(), this.textBounds);
        int sWidth = this.textBounds.width();
        int sHeight = this.textBounds.height();
        float y2 = y + ((float) sHeight);
        this.canvas.drawText(value, textX, ((float) this.padding) + y2 + ((float) this.padding), this.numberPaint);
        // The unit is drawn 5 px right of the range text, on the same baseline.
        this.canvas.drawText(getContext().getResources().getString(ResourceIdsMain.rangeUnit), 5.0f + textX + ((float) sWidth), y2 + ((float) this.padding) + ((float) this.padding), this.unitPaint);
    }

    /**
     * Rows: the date (plus HH:mm of startTime when dateType is 1), then maxValue truncated to an
     * int followed by item.unit.
     */
    public void drawTemperatureItem(TrendItem item, float startX, float startY) {
        boolean isTime = this.dateType == 1;
        float textX = this.padding + startX;
        String startDate = DateFormatUtils.format("MMMdd", item.endTime);
        String timeDate = DateFormatter.formatDate(item.startTime, "HH:mm");
        this.datePaint.getTextBounds(startDate, 0, startDate.length(), this.textBounds);
        int startDateWidth = this.textBounds.width();
        int rowHeight = this.textBounds.height();
        float y = this.padding + startY + ((float) rowHeight);
        this.canvas.drawText(startDate, textX, y, this.datePaint);
        if (isTime) {
            this.canvas.drawText(timeDate, textX + ((float) startDateWidth) + ((float) (this.padding * 2)), y, this.datePaint);
        }
        String value = String.valueOf((int) item.maxValue);
        this.numberPaint.getTextBounds(value, 0, value.length(), this.textBounds);
        int sWidth = this.textBounds.width();
        int sHeight = this.textBounds.height();
        float y2 = y + ((float) sHeight);
        this.canvas.drawText(String.valueOf((int) item.maxValue), textX, ((float) (this.padding * 2)) + y2, this.numberPaint);
        this.canvas.drawText(item.unit, textX + ((float) sWidth) + ((float) this.padding), y2 + ((float) (this.padding * 2)), this.numberPaint);
    }

    /**
     * Only copies the offscreen bitmap; chart content is painted into it elsewhere, so nothing
     * appears before onSizeChanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.linePaint);
        }
    }

    /**
     * Every size change replaces the bitmap with a blank one. It stays empty until setData,
     * selectItem or clearSelection draws again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                float y = event.getY();
                // A down inside the chart band (0 to chartHeight) while an item is selected
                // dismisses it. Otherwise, or with nothing selected, the touch is hit-tested
                // against the items.
                if (!(y >= 0.0f && y <= ((float) this.chartHeight)) || this.selectedItem == null) {
                    TrendItem item = findItemAt(this.downX, event.getY());
                    if (item != null) {
                        // Cancels a pending auto-dismiss so a box touched again is not cleared
                        // while the finger is down.
                        this.handler.removeMessages(101);
                        TrendItem trendItem = this.selectedItem;
                        if (trendItem != null) {
                            // Touching the item that is already selected does no redraw.
                            if (trendItem != item) {
                                this.selectedItem = item;
                                selectItem(item);
                                break;
                            }
                        } else {
                            this.selectedItem = item;
                            selectItem(item);
                            break;
                        }
                    }
                } else {
                    clearSelection();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.selectedItem != null) {
                    // Three seconds after lifting, message 101 reaches handleMessage, which calls
                    // clearSelection.
                    this.handler.sendEmptyMessageDelayed(101, 3000L);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.selectedItem != null) {
                    // While an item is selected, the parent may not intercept the drag, so
                    // horizontal moves keep sliding the selection.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float x = event.getX();
                    float y2 = event.getY();
                    float dx = x - this.downX;
                    if (dx != 0.0f) {
                        // selectedItem is still the item chosen at ACTION_DOWN, so the target is
                        // its center shifted by the total drag. Example: center 200 and a 40 px
                        // drag look up x 240 at the current y.
                        TrendItem item2 = findItemAt(dx + ((this.selectedItem.right + this.selectedItem.left) / 2.0f), y2);
                        if (item2 != null) {
                            selectItem(item2);
                            break;
                        }
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // With nothing selected, the parent may intercept again and the move is
                    // reported as not consumed.
                    return false;
                }
                break;
        }
        // Every ACTION_DOWN path reaches this line, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    public void clearCanvas() {
        // CLEAR mode resets every pixel to transparent, so previous summary or detail drawings do
        // not show through.
        this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }


    /**
     * Draws the rounded background box, positioned over the item and clamped to the view, then the
     * rows for the current detailType.
     */
    private void drawItem(TrendItem item) {
        int titleHeight = 0;
        // Extra height is reserved for a last-test row when count is positive or detailType is 4,
        // unless isW3Oversea is true.
        if ((item.count > 0 || this.detailType == 4) && !AppSettings.isW3Oversea(getContext())) {
            String lastTestText = getContext().getResources().getString(ResourceIdsMain.lastTestLabel);
            this.numberPaint.getTextBounds(lastTestText, 0, lastTestText.length(), this.textBounds);
            titleHeight = this.textBounds.height();
        }
        // Centers the box in the chart band. Example: chartHeight 300, footerHeight 100 and
        // titleHeight 20 give barTop 90 and a box from 90 to 210.
        float barTop = (this.chartHeight - this.footerHeight - titleHeight) / 2.0f;
        int centerX = (int) (item.left + item.right) / 2;
        float itemWidth = measureItemWidth(item);
        float halfWidth = itemWidth / 2.0f;
        // keep the detail box inside the view horizontally
        float itemLeft;
        // Example with width 1080 and itemWidth 200: centerX 50 gives left 1, centerX 1000 gives
        // 880 (only 80 px remain on the right), and centerX 500 gives 400.
        if (((float) centerX) < halfWidth) {
            itemLeft = 1.0f;
        } else if (((float) centerX) > halfWidth && getWidth() - centerX < halfWidth) {
            itemLeft = getWidth() - itemWidth;
        } else {
            itemLeft = centerX - halfWidth;
        }
        this.barRect.set(itemLeft, barTop, itemWidth + itemLeft, this.footerHeight + barTop + titleHeight);


        // The background goes first so the text rows are drawn on top of it.
        this.canvas.drawRoundRect(this.barRect, this.cornerRadius, this.cornerRadius, this.backgroundPaint);
        if (this.detailType == 1) {
            drawRangeItem(item, itemLeft, barTop);
        } else if (this.detailType == 2) {
            drawPercentItem(item, itemLeft, barTop);
        } else if (this.detailType == 3) {
            drawTemperatureItem(item, itemLeft, barTop);
        } else if (this.detailType == 4) {
            drawDetailItem(item, itemLeft, barTop);
        }
    }


    /**
     * Rows: endTime's date and HH:mm, a grey label, then maxValue rounded and followed by a unit
     * string.
     */
    private void drawDetailItem(TrendItem value, float startX, float startY) {
        float textX = ((float) this.padding) + startX;
        float y = ((float) this.padding) + startY;
        String startDate = DateFormatUtils.format("MMMdd", value.endTime);
        String timeDate = DateFormatter.formatDate(value.endTime, "HH:mm");
        this.datePaint.getTextBounds(startDate, 0, startDate.length(), this.textBounds);
        int startDateWidth = this.textBounds.width();
        int rowHeight = this.textBounds.height();
        float y2 = y + ((float) rowHeight);
        this.canvas.drawText(startDate, textX, y2, this.datePaint);
        this.canvas.drawText(timeDate, textX + ((float) startDateWidth) + ((float) (this.padding * 2)), y2, this.datePaint);
        String areaText = getContext().getResources().getString(ResourceIdsMain.detailTitle);
        // A fixed grey is applied only for the label; the lines after it restore the normal text
        // color and alpha.
        this.textPaint.setColor(Color.parseColor("#999999"));
        this.canvas.drawText(areaText, textX, y2 + ((float) rowHeight) + ((float) this.padding), this.textPaint);
        // setColor overwrote the alpha, so the 160 alpha is applied again.
        this.textPaint.setColor(this.textColor);
        this.textPaint.setAlpha(160);
        String currentText = Math.round(value.maxValue) + getContext().getResources().getString(ResourceIdsMain.detailUnit);
        this.numberPaint.getTextBounds(currentText, 0, currentText.length(), this.textBounds);
        int sHeight = this.textBounds.height();
        this.canvas.drawText(currentText, textX, y2 + ((float) rowHeight) + ((float) sHeight) + ((float) this.padding), this.numberPaint);
    }

    /**
     * Draws the centered title, a value row (with a level icon for detailType 2), an optional
     * caption, the extra text, and for detailType 4 a trend line with an icon.
     */
    private void drawSummary() {
        this.textPaint.getTextBounds(this.title, 0, this.title.length(), this.textBounds);
        int titleHeight = this.textBounds.height();
        int titleWidth = this.textBounds.width();
        this.textPaint.getTextBounds(this.caption, 0, this.caption.length(), this.textBounds);
        int captionHeight = this.textBounds.height();
        int captionWidth = this.textBounds.width();
        this.valuePaint.getTextBounds(this.value, 0, this.value.length(), this.textBounds);
        // Adds 16 px of spacing under the value. A "-" value is measured as "3" without the 16 px,
        // clears extra, and drops the gaps.
        int valueHeight = this.textBounds.height() + 16;
        int valueWidth = this.textBounds.width();
        String trend = "";
        int change;
        if (this.value.equals("-")) {
            this.valuePaint.getTextBounds("3", 0, 1, this.textBounds);
            valueHeight = this.textBounds.height();
            this.extra = "";
            change = 0;
        } else {
            // change is the gap in px between the icon, the value and the extra text.
            change = 10;
        }
        // detailType 3 places the extra text directly after the value.
        if (this.detailType == 3) {
            change = 0;
        }
        this.textPaint.getTextBounds(this.extra, 0, this.extra.length(), this.textBounds);
        int extraWidth = this.textBounds.width();
        this.canvas.drawText(this.title, ((float) (getWidth() - titleWidth)) / 2.0f, this.topOffset + titleHeight, this.textPaint);
        float startY = valueHeight + titleHeight + this.topOffset + this.padding;
        float startX;
        if (this.detailType == 2 && !this.value.equals("-")) {
            // Example: iconSize 40, change 10, valueWidth 100 and extraWidth 50 give a 210 px row,
            // starting at 435 in a 1080 px view.
            float rowWidth = this.iconSize + change + valueWidth + extraWidth + change;
            startX = (getWidth() - rowWidth) / 2.0f;
            float iconStartY = this.topOffset + titleHeight + this.padding + this.padding / 3.0f;
            Bitmap icon;
            // Below 80 shows the low color and icon; 80 or above shows the high ones.
            if (this.percent < 80.0f) {
                this.circlePaint.reset();
                this.circlePaint.setStyle(Paint.Style.FILL);
                this.circlePaint.setColor(this.lowColor);
                this.canvas.drawOval(startX, iconStartY, startX + ((float) this.iconSize), iconStartY + ((float) this.iconSize), this.circlePaint);
                Drawable arrowIcon = ResourcesCompat.getDrawable(getResources(), ResDrawables.levelLowIcon, null);
                Objects.requireNonNull(arrowIcon);
                icon = ((BitmapDrawable) arrowIcon).getBitmap();
            } else {
                this.circlePaint.reset();
                this.circlePaint.setStyle(Paint.Style.FILL);
                this.circlePaint.setColor(this.highColor);
                this.canvas.drawOval(startX, iconStartY, startX + ((float) this.iconSize), iconStartY + ((float) this.iconSize), this.circlePaint);
                Drawable arrowIcon = ResourcesCompat.getDrawable(getResources(), ResDrawables.levelHighIcon, null);
                Objects.requireNonNull(arrowIcon);
                icon = ((BitmapDrawable) arrowIcon).getBitmap();
            }
            this.canvas.drawBitmap(icon, startX, iconStartY, this.valuePaint);
            this.canvas.drawText(this.value, ((float) this.iconSize) + startX + ((float) change), startY + 4.0f, this.valuePaint);
        } else {
            float rowWidth = extraWidth + valueWidth + change;
            startX = (getWidth() - rowWidth) / 2.0f;
            this.canvas.drawText(this.value, startX, startY, this.valuePaint);
        }
        if (!TextUtils.isEmpty(this.caption)) {
            this.canvas.drawText(this.caption, ((float) (getWidth() - captionWidth)) / 2.0f, this.topOffset + titleHeight + this.padding * 2 + valueHeight + captionHeight, this.textPaint);
        }
        float extraX;
        if (this.detailType == 2) {
            // Follows the same left-to-right layout used to center the row, so the extra text
            // lands right after the value (and icon).
            extraX = startX + this.iconSize + change + valueWidth + change;
        } else {
            extraX = startX + valueWidth + change;
        }
        this.canvas.drawText(this.extra, extraX, this.topOffset + titleHeight + this.padding + valueHeight, this.textPaint);
        // The trend line appears only for detailType 4 with a real value.
        if (this.detailType == 4 && !this.value.equals("-")) {
            int curColor;
            Drawable icon;
            // Zero counts as a rise. A dateType other than 2 or 3 leaves the wording empty, and
            // only the icon and number show.
            if (this.percent >= 0.0f) {
                curColor = ContextCompat.getColor(getContext(), ResColors.trendUp);
                icon = ResourcesCompat.getDrawable(getResources(), ResDrawables.trendUpIcon, null);
                if (this.dateType == 2) {
                    trend = getResources().getString(ResourceIdsMain.riseSinceLastWeek);
                } else if (this.dateType == 3) {
                    trend = getResources().getString(ResourceIdsMain.riseSinceLastMonth);
                }
            } else {
                curColor = ContextCompat.getColor(getContext(), ResColors.trendDown);
                icon = ResourcesCompat.getDrawable(getResources(), ResDrawables.trendDownIcon, null);
                if (this.dateType == 2) {
                    trend = getResources().getString(ResourceIdsMain.fallSinceLastWeek);
                } else if (this.dateType == 3) {
                    trend = getResources().getString(ResourceIdsMain.fallSinceLastMonth);
                }
            }
            // the leading spaces are replaced by the trend icon
            String value2 = "   " + trend + " " + Math.abs((int) this.percent);
            if (icon != null) {
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            }
            // save and restore undo the translate, so later drawing on the shared canvas is not
            // shifted.
            this.canvas.save();
            this.textPaint.setColor(curColor);
            this.textPaint.getTextBounds(value2, 0, value2.length(), this.textBounds);
            SpannableString content = new SpannableString(value2);
            // The icon span replaces the first two of the three leading spaces.
            content.setSpan(new IconSpan(icon), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The layout is narrowed by iconSize and then shifted by half of it, keeping the
            // centered line in the middle of the view.
            Layout staticLayout = StaticLayout.Builder.obtain(content, 0, value2.length(), this.textPaint, getWidth() - this.iconSize).setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            this.canvas.translate(this.iconSize / 2.0f, this.topOffset + titleHeight + this.padding * 2 + valueHeight);
            staticLayout.draw(this.canvas);
            this.canvas.restore();
            this.textPaint.setColor(this.textColor);
            this.textPaint.setAlpha(160);
        }
    }

    /**
     * text is stored as the item's unit, which drawTemperatureItem and measureItemWidth use for
     * detailType 3.
     */
    protected TrendItem createItemWithText(float left, float right, float top, float bottom, long startTime, long endTime, float minValue, float maxValue, String text, float touchTop, float touchBottom) {
        TrendItem item = new TrendItem();
        item.left = left;
        item.right = right;
        item.top = top;
        item.bottom = bottom;
        item.startTime = startTime;
        item.endTime = endTime;
        item.minValue = minValue;
        item.maxValue = maxValue;
        item.unit = text;
        item.touchTop = touchTop;
        item.touchBottom = touchBottom;
        return item;
    }

    /**
     * Stores the summary texts and percent, then wipes the bitmap and repaints the summary. Needs
     * the canvas from onSizeChanged.
     */
    public void setData(String title2, String value2, String extra2, String caption2, float percent2) {
        this.title = title2;
        this.value = value2;
        this.extra = extra2;
        this.caption = caption2;
        this.percent = percent2;
        clearCanvas();
        drawSummary();
        invalidate();
    }

    /**
     * Takes effect on the next draw; this does not redraw by itself.
     */
    public void setCurrentDateType(int currentDateType) {
        this.dateType = currentDateType;
    }

    /**
     * Takes effect on the next draw; this does not redraw by itself.
     */
    public void setDetailType(int currentDetailType) {
        this.detailType = currentDetailType;
    }

    public void setStateListener(StateListener stateListener2) {
        this.stateListener = stateListener2;
    }
}
