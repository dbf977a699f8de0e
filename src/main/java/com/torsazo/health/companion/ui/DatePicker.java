package com.torsazo.health.companion.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of date labels (days, weeks or months): a NumberPicker that reports its changes and
 * scroll states with itself as the picker, and that callers can step by one.
 */
public class DatePicker extends NumberPicker {

    /** Receives each change of the selected index. */
    public interface OnValueChangedListener {
        void onValueChange(DatePicker picker, int oldVal, int newVal);
    }

    /** Receives the wheel's scroll states (NumberPicker.OnScrollListener's values). */
    public interface OnScrollListener {
        void onScrollStateChange(DatePicker view, int scrollState);
    }

    private OnValueChangedListener valueChangedListener;
    private int indecseNumber = 3;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChange(oldVal, newVal));
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        valueChangedListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener(listener == null ? null
                : (view, scrollState) -> listener.onScrollStateChange(this, scrollState));
    }

    /** The number of labels the wheel is meant to show at once. */
    public void setIndecseNumber(int number) {
        indecseNumber = number;
    }

    public int getIndecseNumber() {
        return indecseNumber;
    }

    /** Moves the selection one step up (increment) or down and reports the change. */
    public void changeValueByOne(boolean increment) {
        int oldVal = getValue();
        int newVal = oldVal + (increment ? 1 : -1);
        if (newVal < getMinValue() || newVal > getMaxValue()) {
            if (!getWrapSelectorWheel()) {
                return;
            }
            newVal = increment ? getMinValue() : getMaxValue();
        }
        setValue(newVal);
        notifyChange(oldVal, newVal);
    }

    /** Steps the wheel by one, as a swipe of the page it follows does. */
    public void smoothScroll(boolean increment) {
        changeValueByOne(increment);
    }

    private void notifyChange(int oldVal, int newVal) {
        if (valueChangedListener != null) {
            valueChangedListener.onValueChange(this, oldVal, newVal);
        }
    }
}
