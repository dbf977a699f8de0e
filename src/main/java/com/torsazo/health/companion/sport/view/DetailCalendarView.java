package com.torsazo.health.companion.sport.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sport.ui.CalendarUtils;

/**
 * One month as a grid of days, Monday first: the days with data (setSportDates, days of the
 * month) are marked, and a tap on a day up to today reports the month's start and end and that
 * day.
 */
public class DetailCalendarView extends LinearLayout {

    /** A tap on a day: the shown month's first day, the next month's first day and the day. */
    public interface OnItemClickListener {
        void onItemClick(Date startDate, Date endDate, Date selectedDate);
    }

    private static final int MARKED_COLOR = Color.rgb(0x1E, 0x88, 0xE5);

    private final List<TextView> dayViews = new ArrayList<>();
    private final List<Integer> sportDates = new ArrayList<>();
    private OnItemClickListener listener;
    private Date monthStart;
    private Date monthEnd;

    public DetailCalendarView(Context context) {
        this(context, null);
    }

    public DetailCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the month holding the date; in the current month the days after today can't be tapped. */
    public void setMonth(Date date, int dataType, boolean isCurrentMonth) {
        Calendar day = CalendarUtils.startOfDay(date.getTime());
        day.set(Calendar.DAY_OF_MONTH, 1);
        monthStart = day.getTime();
        Calendar end = (Calendar) day.clone();
        end.add(Calendar.MONTH, 1);
        monthEnd = end.getTime();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        removeAllViews();
        dayViews.clear();
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        LinearLayout row = newRow();
        for (int i = 0; i < 7; i++) {
            // Calendar numbers the days from SUNDAY = 1; the grid starts on Monday.
            row.addView(newCell(names[(i + 1) % 7 + 1]));
        }
        // Monday-first column of the first day.
        int column = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        row = newRow();
        for (int i = 0; i < column; i++) {
            row.addView(newCell(""));
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int dayOfMonth = 1; dayOfMonth <= days; dayOfMonth++) {
            if (column == 7) {
                row = newRow();
                column = 0;
            }
            TextView cell = newCell(String.valueOf(dayOfMonth));
            Date selected = day.getTime();
            if (isCurrentMonth && dayOfMonth > today) {
                cell.setEnabled(false);
                cell.setAlpha(0.4f);
            } else {
                cell.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(monthStart, monthEnd, selected);
                    }
                });
            }
            row.addView(cell);
            dayViews.add(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
            column++;
        }
        while (column++ < 7) {
            row.addView(newCell(""));
        }
        markSportDates();
    }

    /** Marks the days of the shown month (1-based days of the month) that hold data. */
    public void setSportDates(List<Integer> dates) {
        sportDates.clear();
        if (dates != null) {
            sportDates.addAll(dates);
        }
        markSportDates();
    }

    private void markSportDates() {
        for (int i = 0; i < dayViews.size(); i++) {
            TextView cell = dayViews.get(i);
            boolean marked = sportDates.contains(i + 1);
            cell.setTypeface(null, marked ? Typeface.BOLD : Typeface.NORMAL);
            cell.setTextColor(marked ? MARKED_COLOR : Color.DKGRAY);
            cell.setSelected(marked);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }
}
